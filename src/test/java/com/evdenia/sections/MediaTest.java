/*
 * Exercises the gallery, frame, writing pad, puzzle, audio, video, PDF and ringtone sections,
 * starting each one from the home screen and following the screens and intents the app opens. A
 * new home activity is started before each test. tapSection repeats what the sections list does:
 * it opens the section's menu, then asks the sections presenter to open the section.
 * AppDriver.next or nextIntent then picks up what that tap started. Lists are read through
 * SuperRecyclerView, whose adapter has one native ad row after the content rows;
 * assertRowsAndAdSlot checks that row every time. Sections are addressed by their numeric ids in
 * the served content.
 */
package com.evdenia.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdenia.AppComponents;
import com.evdenia.AppDriver;
import com.evdenia.ContentServerRule;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.models.SoundPlayerPayloadDto;
import com.evdenia.happygurupurnima.R;
import com.evdenia.home.sections.SectionsPresenter;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.navigation.WritingPadFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/**
 * The media screens, each reached from the home screen the way the app reaches it.
 */
@RunWith(RobolectricTestRunner.class)
// Real graphics, so that a cleared drawing path is empty again.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Replaced whenever a test calls startApp again, so the helpers always act on the newest home
     * screen.
     */
    private DrawerMenuActivity home;

    @Before
    public void startApp() {
        home = AppDriver.startApp();
    }

    /** Picks the section's menu and taps the section, as the sections list does. */
    private void tapSection(long id) {
        AppComponents app = AppComponents.getInstance();
        for (Section section : app.getDataManager().getSections(home)) {
            if (section.getId() == id) {
                for (Menu menu : app.getDataManager().getMenus(home)) {
                    if (menu.getId() == section.getMenuId()) {
                        app.getNavigator().openMenu(home, menu);
                    }
                }
                new SectionsPresenter(home, app, null).openSection(new View(home), section);
            }
        }
    }

    /**
     * The generic return lets callers assign to any Activity subtype without a cast; a wrong type
     * fails at that assignment.
     */
    private <T extends Activity> T openSection(long id) {
        tapSection(id);
        return AppDriver.next(home);
    }

    /**
     * Calls the activity's selection handler with the menu item directly, so the drawer does not
     * need to be open.
     */
    private void tapDrawerItem(int id) {
        NavigationView navigationView = home.findViewById(R.id.navigationView);
        home.onNavigationItemSelected(navigationView.getMenu().findItem(id));
    }

    private static RecyclerView list(Activity screen) {
        return ((SuperRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /**
     * Scrolls to the row and settles first, because a view holder exists only for laid-out
     * positions. For a row that was never laid out, findViewHolderForAdapterPosition would return
     * null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's rows end with the native ad slot, which shows its placeholder. */
    private static void assertRowsAndAdSlot(RecyclerView list, int rows) {
        // Content rows plus one ad row. For example, 3 images give 4 items, and the ad slot is at
        // position 3.
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        View slot = row(list, rows).findViewById(R.id.my_template);
        assertTrue(slot instanceof TemplateView && slot.getVisibility() == View.VISIBLE);
    }

    /**
     * For a page the pager already holds, instantiateItem returns the existing fragment, so this
     * reads the page on screen.
     */
    private static View currentPage(Activity gallery) {
        ViewPager pager = gallery.findViewById(R.id.HackyViewPager_pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * Shares and viewers go out through a chooser; this asserts that, then unwraps the intent the
     * chooser carries.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Joined without a separator, so the base URL must already end with a slash.
     */
    private String fileUrl(String name) {
        return server.getBaseUrl() + "files/" + name;
    }

    @Test
    public void galleryGridSearchesAndOpensThePagerAtTheTappedImageWhichSharesAndEdits() {
        Activity grid = openSection(1);
        assertRowsAndAdSlot(list(grid), 3);

        // Taps the second image. The pager opens at that page, whose edit intent below carries
        // img_blue.png.
        row(list(grid), 1).performClick();
        Activity gallery = AppDriver.next(grid);
        currentPage(gallery).findViewById(R.id.fabShareImage).performClick();
        Intent share = chosen(AppDriver.nextIntent(gallery));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // The image is shared as a content URI, not as a file path.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://"));

        currentPage(gallery).findViewById(R.id.fabEditImage).performClick();
        Intent edit = AppDriver.nextIntent(gallery);
        assertEquals("com.evdenia.sections.photoeditor.editor.PhotoEditorActivity", edit.getComponent().getClassName());
        assertEquals(fileUrl("img_blue.png"), edit.getStringExtra("BUNDLE_KEY_URL"));

        Toolbar toolbar = grid.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // A typed key leaves the box focused for the next one.
        search.setIconified(false);
        search.setQuery("3", false);
        assertTrue(search.hasFocus());
        // Submitting filters the grid to the one image matching "3", still followed by the ad row.
        search.setQuery("3", true);
        AppDriver.settle();
        assertRowsAndAdSlot(list(grid), 1);
    }

    @Test
    public void aLikeSurvivesARestartAndShowsInFavourites() throws Exception {
        Activity gallery = openSection(3);
        TextView like = currentPage(gallery).findViewById(R.id.fabLikeImage);
        like.performClick();
        assertEquals("Un-Like", like.getText().toString());

        // Resets the shared components before a new home screen starts, so the like has to come
        // back from what the app stored.
        ContentServerRule.resetComponents();
        startApp();
        tapDrawerItem(R.id.myfavouriteBtn);
        Activity favourites = AppDriver.next(home);
        // The favourites screen starts with fragment id 125 and lists the single liked image plus
        // the ad row.
        assertEquals(125, favourites.getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertRowsAndAdSlot(list(favourites), 1);
    }

    @Test
    public void listsShowTheirAdSlotAndATapOpensTheScreenOfTheSectionType() {
        Activity frames = openSection(34);
        assertRowsAndAdSlot(list(frames), 2);
        row(list(frames), 0).performClick();
        // A frame row opens the photo frame screen with that row's image URL, img_pink.png at row
        // 0.
        Intent frame = AppDriver.nextIntent(frames);
        assertEquals("com.evdenia.sections.photoeditor.photoframe.PhotoFrameActivity", frame.getComponent().getClassName());
        assertEquals(fileUrl("img_pink.png"), frame.getStringExtra("BUNDLE_KEY_URL"));

        Activity pads = openSection(20);
        row(list(pads), 1).performClick();
        Intent pad = AppDriver.nextIntent(pads);
        // Pads and puzzles open the same host with fragment ids 1123 and 1122. The pad also passes
        // the tapped MediaFile, id 8 at row 1.
        assertEquals(1123, pad.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertEquals(8, ((MediaFile) pad.getParcelableExtra("BUNDLE_KEY_IMAGEGALLERY_SELECTED")).getId());

        Activity puzzles = openSection(28);
        row(list(puzzles), 0).performClick();
        assertEquals(1122, AppDriver.nextIntent(puzzles).getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));

        // A gallery page of a speech item has the writing-pad button.
        Activity picture = openSection(3);
        // The writing-pad button passes that page's file, id 6, in the same extra that the list
        // tap uses.
        currentPage(picture).findViewById(R.id.ImageButton_openWritingPad).performClick();
        Intent pagePad = AppDriver.nextIntent(picture);
        assertEquals(1123, pagePad.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertEquals(6, ((MediaFile) pagePad.getParcelableExtra("BUNDLE_KEY_IMAGEGALLERY_SELECTED")).getId());
    }

    @Test
    public void audioVideoAndPdfItemsOpenTheirPlayerOrViewer() {
        Activity audio = openSection(24);
        assertRowsAndAdSlot(list(audio), 2);
        row(list(audio), 0).performClick();
        // An audio row opens a player activity, and the title travels in a SoundPlayerPayloadDto
        // under PAYLOAD.
        Activity player = AppDriver.next(audio);
        SoundPlayerPayloadDto payload = player.getIntent().getParcelableExtra("PAYLOAD");
        assertEquals("Audio 1", payload.getTitle());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.simpleVideoView));
        assertEquals(fileUrl("tone.wav"), video.getVideoURIString());
        // The player's VideoView has been given the file URL and started, so playback begins when
        // the screen opens.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Section 33 goes straight to its player with no list in between, so the intent is read
        // from the home screen.
        tapSection(33);
        payload = AppDriver.nextIntent(home).getParcelableExtra("PAYLOAD");
        assertEquals(fileUrl("clip.mp4"), payload.getFilePath());

        Activity pdfs = openSection(30);
        row(list(pdfs), 0).performClick();
        // A PDF goes to an outside viewer through a chooser, with the type application/pdf set
        // next to the URL.
        Intent pdf = chosen(AppDriver.nextIntent(pdfs));
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(fileUrl("guide.pdf"), pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());
    }

    @Test
    public void aRingtoneIsDownloadedPlayedAndShared() {
        Activity ringtones = openSection(26);
        row(list(ringtones), 0).performClick();
        Intent intent = AppDriver.nextIntent(ringtones);
        // The row tap downloads the ringtone before the screen starts, so the intent already names
        // a non-empty local file.
        assertTrue(new File(intent.getStringExtra("SOUND_FILE_ABS_PATH")).length() > 0);

        // Every media source reports a 1000 ms duration and no preparation delay, so the player
        // can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity ringtone = AppDriver.open(intent);
        Button play = ringtone.findViewById(R.id.Button_play);
        play.performClick();
        assertEquals(ringtone.getString(R.string.media_play), play.getText().toString());

        shadowOf(ringtone.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ringtone.findViewById(R.id.Button_share).performClick();
        Intent share = chosen(AppDriver.nextIntent(ringtone));
        // The share text includes the ringtone's title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ringtone 1"));

        // With the server stopped the next download fails. The app then shows a toast naming the
        // ringtone instead of opening a screen.
        server.getServer().stop();
        row(list(ringtones), 1).performClick();
        AppDriver.idleUntil(() -> "Could not download Ringtone 2".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Down time and event time are both the current uptime; the last argument is an empty meta
     * state.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theWritingPadDrawsClearsAndSavesIntoTheCreationsGallery() {
        Activity pad = openSection(21);
        WritingPadFragment.DrawingView drawing = pad.findViewById(R.id.DrawingView_pad);
        touch(drawing, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drawing, MotionEvent.ACTION_MOVE, 60, 80);
        // A down followed by a move adds a path segment, so the pad is no longer empty.
        assertFalse(drawing.isEmpty());
        pad.findViewById(R.id.Button_clear).performClick();
        assertTrue(drawing.isEmpty());

        touch(drawing, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drawing, MotionEvent.ACTION_MOVE, 60, 80);
        pad.findViewById(R.id.Button_save).performClick();
        // Saving is asynchronous, so the test waits for the writing_pad_saved toast before looking
        // for the file.
        AppDriver.idleUntil(() -> pad.getString(R.string.writing_pad_saved).equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapDrawerItem(R.id.creationsGalleryBtn);
        Activity creations = AppDriver.next(home);
        RecyclerView grid = creations.findViewById(R.id.recyclerView);
        // A plain RecyclerView with no ad row, so the one saved drawing is the only item.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        Intent view = chosen(AppDriver.nextIntent(creations));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping it asks an outside viewer, through a chooser, to show the saved PNG.
        assertTrue(view.getDataString().endsWith(".png"));
    }

    @Test
    public void thePuzzleSwapsTappedTilesAndIsSolvedWhenAllAreInPlace() {
        Activity puzzle = openSection(29);
        GridLayout tiles = puzzle.findViewById(R.id.GridLayout_tiles);
        TextView status = puzzle.findViewById(R.id.TextView_status);
        // Tiles are added after the screen opens, so the test waits for all nine.
        AppDriver.idleUntil(() -> tiles.getChildCount() == 9);
        assertEquals(puzzle.getString(R.string.puzzle_hint), status.getText().toString());

        // Solves the puzzle as a selection sort: for each cell, it finds the tile tagged with that
        // cell's index at or after the cell and swaps the two by tapping both. For example, if
        // cell 0 holds tag 4 and tag 0 sits at cell 6, tapping cell 0 then cell 6 leaves tag 0 at
        // cell 0 and tag 4 at cell 6. Earlier cells are already solved, so the search never looks
        // behind.
        for (int cell = 0; cell < 9; cell++) {
            int at = cell;
            // Each tag is the cell its tile belongs in. The loop relies on tags 0 to 8 each
            // appearing once, which keeps it from running past the ninth child.
            while ((Integer) tiles.getChildAt(at).getTag() != cell) {
                at++;
            }
            if (at != cell) {
                Object moved = tiles.getChildAt(cell).getTag();
                tiles.getChildAt(cell).performClick();
                tiles.getChildAt(at).performClick();
                // The first tapped tile's tag now sits in the second cell, so the two taps swapped
                // the tiles.
                assertEquals(moved, tiles.getChildAt(at).getTag());
            }
            assertEquals(cell, tiles.getChildAt(cell).getTag());
        }
        // The status switches to puzzle_solved once the last tile is in place.
        assertEquals(puzzle.getString(R.string.puzzle_solved), status.getText().toString());
    }
}
