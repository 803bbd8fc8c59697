/*
 * Checks the data manager against the content the launcher syncs from the server: item counts per
 * section, likes that survive a resync and a restart, search that ignores case but keeps to its
 * section, the selected section, and liked static-data rows. launch runs before each test,
 * checking that no app data exists yet and then starting the launcher, so every test works on
 * freshly synced data. restart clears AppComponents so the next data() call uses new components
 * that must read stored data; resync runs the store's sync and blocks until its callback reports.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.models.StatDataListResponse;
import com.google.android.navigation.LauncherCallback;
import com.google.android.navigation.SectionType;
import com.google.android.navigation.DataManager;
import com.google.android.navigation.StaticDataCallback;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void launch() {
        // The rule has cleared the components and each test runs in a new application, so no app
        // record exists before the launcher syncs.
        assertNull(data().getApp(context));
        AppDriver.launch();
    }

    private static DataManager data() {
        return AppComponents.getInstance().getDataManager();
    }

    private static void restart() throws ReflectiveOperationException {
        ContentServerRule.resetComponents();
    }

    private boolean resync() {
        // The callback comes on a later turn of the looper, so its result is held in an
        // AtomicReference and polled; null means it has not reported yet.
        AtomicReference<Boolean> result = new AtomicReference<>();
        AppComponents.getInstance().getStore().syncAppData(context, new LauncherCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, String... messages) {
                result.set(success);
            }
        });
        AppDriver.idleUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theLauncherSyncKeepsTheContentAndEachSectionCountsItsItems() throws Exception {
        // Restarting first shows the counts come from stored data, not from the components that
        // ran the sync.
        restart();
        assertEquals("HOME_LAYOUT_VIRTIAL_MENU_LIST", data().getApp(context).getHomeLayoutType());
        // The app's item count must equal its number of menus.
        assertEquals(data().getMenus(context).size(), data().getApp(context).getItemCount());
        for (Section s : data().getSections(context)) {
            // A section's item count must equal the sum of all six kinds of rows stored for it,
            // whatever kind of section it is.
            int items = data().getMediaFiles(context, s.getId()).size() + data().getQuotes(context, s.getId()).size()
                    + data().getStories(context, s.getId()).size() + data().getWebUrlsBySectionId(context, s.getId()).size()
                    + data().getHtmlPages(context, s.getId()).size() + data().getContacts(context, s.getId()).size();
            assertEquals(s.getTitle(), s.getItemCount(), items);
        }
    }

    @Test
    public void aLikeSurvivesANewSyncAndARestart() throws Exception {
        // Section 1's second media file, so the stub content must hold at least two there.
        MediaFile file = data().getMediaFiles(context, 1).get(1);
        file.setLiked(true);
        data().updateMediaFile(context, file);
        // The like must survive a sync that rewrites the content from the server.
        assertTrue(resync());
        assertTrue(data().getMediaFiles(context, 1).get(1).isLiked());
        restart();
        assertEquals(file.getId(), data().getFavouriteMediaFiles(context).get(0).getId());
        // With the server down the sync fails, yet the favourite is still stored, so a failed sync
        // leaves local likes alone.
        server.getServer().stop();
        assertFalse(resync());
        assertEquals(1, data().getFavouriteMediaFiles(context).size());
    }

    @Test
    public void searchIgnoresCaseAndStaysInItsSection() {
        // The section ids and counts come from the stub content; section 8's zero shows the search
        // does not reach past its own section.
        assertEquals(1, data().searchQuotes(context, 4, "TEACHER").size());
        assertEquals(1, data().searchStories(context, 7, "story 2").size());
        assertEquals(0, data().searchStories(context, 8, "story 2").size());
    }

    @Test
    public void theSelectedSectionIsKeptAcrossARestart() throws Exception {
        data().setSelectedSection(context, data().getSections(context).get(3));
        restart();
        assertEquals(4, data().getSelectedSection(context).getId());
    }

    @Test
    public void aLikedStaticDataRowFromTheServerStaysAFavourite() throws Exception {
        // The first static-data section; its rows are fetched page by page from the server below.
        Section section = data().getSectionsByType(context, SectionType.SECTION_STATIC_DATA).get(0);
        AtomicReference<StatDataListResponse> page = new AtomicReference<>();
        AppComponents.getInstance().getStore().fetchStaticDataList(context,
                server.getBaseUrl() + "staticdata?index=1&query=&section_id=" + section.getId(), new StaticDataCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(boolean status, StatDataListResponse response) {
                        page.set(response);
                    }
                });
        AppDriver.idleUntil(() -> page.get() != null);
        assertEquals(10, page.get().getItems().size());
        StaticData row = page.get().getItems().get(0);
        row.setLiked(true);
        data().updateStaticData(context, row);
        // After the restart the liked row is read from storage, and the upper-cased title checks
        // that search ignores case.
        restart();
        assertEquals(row.getTitle(), data().getFavouriteStaticData(context).get(0).getTitle());
        assertEquals(1, data().searchStaticData(context, section.getId(), row.getTitle().toUpperCase()).size());

        // A static row that a document carries is no local row: those are the liked ones only.
        JSONObject document = new JSONObject(Files.readString(Paths.get("stubs/content/content.json")));
        document.put("staticData", new JSONArray().put(new JSONObject().put("id", 99).put("sectionId", section.getId()).put("title", "Never liked")));
        data().saveContent(context, document.toString());
        // Example: the added row with id 99 is not liked, so the count stays at 1, the row liked
        // above.
        assertEquals(1, data().getStaticDataBySection(context, section.getId()).size());
    }
}
