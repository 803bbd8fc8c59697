/*
 * Builds a trimmed copy of the served content, with one menu and one section, and checks that
 * launching the app skips the menu and sections lists and shows the quotes list directly. The
 * content is prepared in a static method because the rule field is built from it. So the server
 * already serves the trimmed file when startApp runs.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.happygurupurnima.R;
import com.evdenia.sections.quotes.list.QuotesListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * An app with one menu that holds one section goes straight to that section's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleSectionAppTest {

    /** The stub content cut down to its first menu and that menu's quotes section. */
    private static Path singleSectionContent() {
        try {
            // All edits go to this copied directory, where content.json is rewritten in place.
            Path dir = ContentServerRule.copyOfStubContent();
            JSONObject content = new JSONObject(Files.readString(dir.resolve("content.json")));
            content.put("menus", new JSONArray().put(content.getJSONArray("menus").get(0)));
            JSONArray sections = content.getJSONArray("sections");
            for (int i = 0; i < sections.length(); i++) {
                // Each match replaces the whole sections array, so the last section titled
                // "Quotes" wins. If none match, every section stays.
                if (sections.getJSONObject(i).getString("title").equals("Quotes")) {
                    content.put("sections", new JSONArray().put(sections.get(i)));
                }
            }
            Files.writeString(dir.resolve("content.json"), content.toString());
            return dir;
        } catch (Exception e) {
            // A read, parse or write failure fails the test while the rule is being built.
            throw new AssertionError(e);
        }
    }

    @Rule
    public ContentServerRule server = new ContentServerRule(singleSectionContent());

    @Test
    public void theLauncherOpensTheOnlySectionsScreen() {
        DrawerMenuActivity home = AppDriver.startApp();
        // The launch intent already carries fragment id 108, and the container below holds the
        // quotes list.
        assertEquals(108, home.getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof QuotesListFragment);
    }
}
