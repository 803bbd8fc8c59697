/*
 * Drives the app end to end under Robolectric. Each test starts the launcher, taps rows by their
 * visible text, and then checks one of three things: what the next activity shows, what intent it
 * started, or what its web view was given. AppDriver.next and AppDriver.nextIntent read what the
 * last tap on a given activity started, so every tap comes before the read that belongs to it.
 * Views are found by walking the window's decor view tree. Favourites are always checked through
 * favourites(), which resets the components and starts the app again, so a like counts only if it
 * outlives them.
 */
package com.evdenia.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.AppComponents;
import com.evdenia.AppDriver;
import com.evdenia.ContentServerRule;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.happygurupurnima.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The text screens (menus, quotes, stories, web URLs, HTML pages, static data, contacts and
 * favourites), each reached from the launcher on the stub content as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TextScreensTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void menuListShowsTheMenusAndATappedMenuOpensItsSections() throws Exception {
        Activity drawer = AppDriver.startApp();
        assertShown(drawer, "Greetings", "Links", "Media");
        // tap matches the whole trimmed text of a shown TextView, so "Links" here cannot match
        // "Web Links" on the next screen.
        tap(drawer, "Links");
        assertShown(AppDriver.next(drawer), "Web Links", "External Links", "Card Sources");
    }

    @Test
    public void quotesListSearchesSharesAndLikesAndTheLikeIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Greetings", "Quotes");
        String liked = "A teacher lights the way and walks beside you.";
        assertShown(list, "Gratitude turns what we have into enough.", liked, "Every day is a chance to learn something new.");
        // A query that matches nothing must hide even the quote that a later query keeps.
        search(list, "no such words");
        assertFalse(texts(list).contains(liked));
        search(list, "teacher");
        assertFalse(texts(list).contains("Gratitude turns what we have into enough."));
        // row returns the RecyclerView's direct child, so findViewById reaches this row's own
        // share button and not the first one in the list.
        row(list, liked).findViewById(R.id.shareBtn).performClick();
        assertEquals(liked, shared(list).getStringExtra(Intent.EXTRA_TEXT));
        row(list, liked).findViewById(R.id.addFavBtn).performClick();

        // At this point the quote has been liked but the app has not yet been restarted;
        // favourites() does the restart.
        Activity favourites = favourites();
        assertShown(favourites, liked);
        assertFalse(texts(favourites).contains("Gratitude turns what we have into enough."));
    }

    @Test
    public void singleQuoteSectionOpensTheDetailWhichSharesTheQuoteAsAnImage() throws Exception {
        Activity detail = open("Greetings", "Quote of the Day");
        assertShown(detail, "Kind words cost nothing and mean everything.");
        // clickMenuItem calls the activity's options handling directly, so the toolbar never has
        // to be laid out.
        shadowOf(detail).clickMenuItem(R.id.action_share_as_image);
        Intent send = shared(detail);
        assertEquals("image/*", send.getType());
        // An image share carries a stream URI instead of text, so the test only checks that the
        // URI is present.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void singleItemSectionsOpenTheirItemDirectly() throws Exception {
        // Their texts hold '%' and '#', which stay text.
        assertTrue(webData(open("Greetings", "Story of the Day")).contains("each other, 100% of the way."));
        Activity guide = open("Greetings", "Festival Guide");
        assertTrue(webData(guide).contains("Plain text of article 3."));
        // The page fetched for no page in the arguments still gets the web view's set-up.
        assertTrue(((WebView) guide.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
        assertTrue(webData(open("Links", "Card Source")).contains("HTML source shown in the app."));
        // The section's relative page name resolves against the server's base URL under files/.
        assertEquals(server.getBaseUrl() + "files/welcome.html",
                shadowOf((WebView) open("Links", "Festival Site").findViewById(R.id.webview)).getLastLoadedUrl());
        // "Open Website" leaves the app, so there is no activity for open() to return. The test
        // therefore walks the launcher by hand and reads the intent with nextIntent.
        Activity drawer = AppDriver.startApp();
        tap(drawer, "Links");
        Activity sections = AppDriver.next(drawer);
        tap(sections, "Open Website");
        assertEquals("https://example.com/", AppDriver.nextIntent(sections).getDataString());
    }

    @Test
    public void storyOpensFromItsListSharesAndItsLikeIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Greetings", "Stories");
        search(list, "Story 2");
        assertFalse(texts(list).contains("Story 1"));
        // Story 2 has no logo: the row that showed Story 1's shows none.
        assertNull(((ImageView) row(list, "Story 2").findViewById(R.id.ImageView_logo)).getDrawable());
        tap(list, "Story 2");
        Activity detail = AppDriver.next(list);
        assertTrue(webData(detail).contains("Story 2: a short tale"));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertTrue(shared(detail).getStringExtra(Intent.EXTRA_TEXT).startsWith("Story 2"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);

        assertShown(favourites(), "Story 2");
    }

    @Test
    public void webUrlsOpenInsideTheBrowserOrAsSourceAndALikedOneIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Links", "Web Links");
        tap(list, "Link 1");
        // All three links are tapped on the same list. Each assertion reads what its own tap
        // started: an in-app web view, a browser intent, and a source page.
        assertEquals(server.getBaseUrl() + "files/welcome.html", shadowOf((WebView) AppDriver.next(list).findViewById(R.id.webview)).getLastLoadedUrl());
        tap(list, "Link 2");
        Intent browser = AppDriver.nextIntent(list);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/", browser.getDataString());
        tap(list, "Link 3");
        Activity source = AppDriver.next(list);
        assertTrue(webData(source).contains("HTML source shown in the app."));
        shadowOf(source).clickMenuItem(R.id.menu_item_like);

        assertShown(favourites(), "Link 3");
    }

    @Test
    public void htmlPageOpensFromItsListSharesAndItsLikeIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Greetings", "Articles");
        search(list, "Article 2");
        assertFalse(texts(list).contains("Article 1"));
        tap(list, "Article 2");
        Activity detail = AppDriver.next(list);
        assertTrue(webData(detail).contains("<h2>Article 2</h2>"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_share);
        // The shared text is exactly the title followed by "\r\n", which is why this uses
        // assertEquals rather than contains.
        assertEquals("Article 2\r\n", shared(detail).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);

        assertShown(favourites(), "Article 2");
    }

    @Test
    public void contactOpensFromItsListSharesAndItsLikeIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Greetings", "Contacts");
        search(list, "Contact 2");
        assertFalse(texts(list).contains("Contact 1"));
        tap(list, "Contact 2");
        Activity detail = AppDriver.next(list);
        assertTrue(webData(detail).contains("Phone: 555-0102"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_share);
        assertTrue(shared(detail).getStringExtra(Intent.EXTRA_TEXT).contains("555-0102"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);

        assertShown(favourites(), "Contact 2");
    }

    @Test
    public void staticDataPagesFromTheServerAndALikedItemIsListedUnderItsSectionInTheFavourites() throws Exception {
        Activity list = open("Greetings", "Greeting Lines");
        RecyclerView rows = recycler(list);
        // The first page holds 20 rows. Scrolling far past the end makes the list ask for more,
        // and the count reaching 30 means the next page added ten.
        assertEquals(20, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        AppDriver.idleUntil(() -> rows.getAdapter().getItemCount() == 30);
        search(list, "Wisdom");
        // The search reloads the list with the query; 5 is the number of matching rows.
        AppDriver.idleUntil(() -> rows.getAdapter().getItemCount() == 5);
        tap(list, "Wisdom 8");
        Activity detail = AppDriver.next(list);
        assertShown(detail, "Wisdom 8", "Greeting line 8: with wisdom to every teacher.");
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);
        // A second favourite kind: the single contact of its section opens straight in its detail.
        Activity contact = open("Greetings", "Organiser");
        // webData cuts the data at the first '#' before decoding, so this '#' is seen only if the
        // page escapes it.
        assertTrue(webData(contact).contains("Phone: 555-0103 #2"));
        shadowOf(contact).clickMenuItem(R.id.menu_item_like);

        Activity favourites = favourites();
        // Favourites are grouped under their section's name. No quote was liked in this test, so
        // "Quotes" must be absent.
        assertShown(favourites, "Contacts", "Greeting Lines");
        assertFalse(texts(favourites).contains("Quotes"));
        tap(favourites, "Greeting Lines");
        assertShown(AppDriver.next(favourites), "Wisdom 8");
    }

    @Test
    public void emptyFavouritesShowTheirNotFoundMessages() throws Exception {
        DrawerMenuActivity drawer = AppDriver.startApp();
        // Selects the drawer item through the listener rather than by tapping the drawer.
        drawer.onNavigationItemSelected(new RoboMenuItem(R.id.myfavouriteBtn));
        assertShown(AppDriver.next(drawer), "You have no favourites yet.");
        List<String> messages = Arrays.asList("You have no favourite contacts yet.", "You have no favourite quotes yet.",
                "You have no favourite stories yet.", "You have no favourite links yet.", "You have no favourite pages yet.");
        // The message list follows the ids in order: 126 gets the contacts message and 130 gets
        // the pages message, via messages.get(id - 126).
        for (int id = 126; id <= 130; id++) {
            Bundle params = new Bundle();
            params.putInt("BUNDLE_KEY_FRAGMENT_ID", id);
            // A bundle holding only a fragment id opens that screen with no item or section
            // chosen.
            AppComponents.getInstance().getNavigator().openChildActivity(drawer, params);
            assertShown(AppDriver.next(drawer), messages.get(id - 126));
        }
    }

    @Test
    public void detailScreensOpenedWithNoItemInASectionOfSeveralCloseTheirLoadingAndIgnoreShareAndLike() throws Exception {
        // Each entry is a menu, a section, and the fragment id of that section's detail screen.
        // Opening the id from the list passes no item.
        String[][] screens = {{"Greetings", "Articles", "116"}, {"Links", "Card Sources", "121"}, {"Links", "Web Links", "120"}};
        for (String[] screen : screens) {
            Activity list = open(screen[0], screen[1]);
            Bundle params = new Bundle();
            params.putInt("BUNDLE_KEY_FRAGMENT_ID", Integer.parseInt(screen[2]));
            AppComponents.getInstance().getNavigator().openChildActivity(list, params);
            Activity detail = AppDriver.next(list);
            Dialog loading = ShadowDialog.getLatestDialog();
            // The fragment id is the failure message, so a failing run names the screen. Either no
            // dialog was ever shown, or the latest one has been dismissed.
            assertTrue(screen[2], loading == null || !loading.isShowing());
            // These clicks must return without throwing; nothing else is checked after them.
            shadowOf(detail).clickMenuItem(R.id.menu_item_share);
            shadowOf(detail).clickMenuItem(R.id.menu_item_like);
        }
    }

    // ---- driving the app

    /** Opens a section as a user does: a menu on the home screen, then the section. */
    static Activity open(String menu, String section) throws Exception {
        // Each call starts the app afresh, so no screen opened earlier in the test is reused.
        Activity drawer = AppDriver.startApp();
        tap(drawer, menu);
        Activity sections = AppDriver.next(drawer);
        tap(sections, section);
        return AppDriver.next(sections);
    }

    /** Restarts the app and opens "My favourites" from the drawer. */
    static Activity favourites() throws Exception {
        ContentServerRule.resetComponents();
        DrawerMenuActivity drawer = AppDriver.startApp();
        drawer.onNavigationItemSelected(new RoboMenuItem(R.id.myfavouriteBtn));
        return AppDriver.next(drawer);
    }

    /** The intent a share started, from its chooser. */
    static Intent shared(Activity from) {
        // Shares go through a chooser. The intent the screen built is the chooser's EXTRA_INTENT.
        Intent chooser = AppDriver.nextIntent(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void search(Activity activity, String query) throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, true);
        AppDriver.settle();
    }

    /**
     * The page the web view shows, read as WebView reads loadData: base64 decoded, or else as a
     * URL's data, which ends at a '#' and has its %xx escapes decoded.
     */
    static String webData(Activity activity) {
        ShadowWebView.LoadData load = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadData();
        if ("base64".equals(load.encoding)) {
            return new String(Base64.decode(load.data, Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        // Text before the first '#' is kept, then the %xx escapes are decoded. For example,
        // "555-0103 %232" gives "555-0103 #2", but "555-0103 #2" would give "555-0103 ".
        return Uri.decode(load.data.split("#")[0]);
    }

    static RecyclerView recycler(Activity activity) {
        // Returns the first RecyclerView found depth-first under the fragment container, or null
        // if there is none.
        return find(activity.findViewById(R.id.fragment_container), RecyclerView.class, null);
    }

    /** The list row showing the text, scrolled to as a user does. */
    static View row(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        // Scrolls at most five times by 500 pixels, settling after each scroll. A row further down
        // than that fails the assertion below.
        for (int i = 0; view == null && i < 5; i++) {
            recycler(activity).scrollBy(0, 500);
            AppDriver.settle();
            view = find(activity.getWindow().getDecorView(), TextView.class, text);
        }
        assertNotNull(text + " not shown in " + texts(activity), view);
        // Climbs until the parent is the RecyclerView, so the returned view is the whole row that
        // holds the click listener. The text therefore has to sit inside a list row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void tap(Activity activity, String text) throws Exception {
        // Clicks the row, not the TextView, because the row is what opens the item.
        row(activity, text).performClick();
    }

    static void assertShown(Activity activity, String... expected) {
        // Each expected text must equal a whole trimmed text on screen. Order and any extra texts
        // are ignored.
        assertTrue(texts(activity) + " lacks " + Arrays.toString(expected), texts(activity).containsAll(Arrays.asList(expected)));
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        // Only shown views count, so texts hidden by a filter or by a parent are left out. Buttons
        // and other TextView subclasses count as well.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString().trim());
        }
        // The loop condition stops at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
        // A null text matches the first view of the type found in pre-order. A non-null text
        // requires a TextView, which is cast before the comparison.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString().trim()))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
