package com.evdenia.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.AppComponents;
import com.evdenia.ContentServerRule;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.happygurupurnima.R;
import com.evdenia.widget.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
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
        Activity drawer = start();
        assertShown(drawer, "Greetings", "Links", "Media");
        tap(drawer, "Links");
        assertShown(next(), "Web Links", "External Links", "Card Sources");
    }

    @Test
    public void quotesListSearchesSharesAndLikesAndTheLikeIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Greetings", "Quotes");
        String liked = "A teacher lights the way and walks beside you.";
        assertShown(list, "Gratitude turns what we have into enough.", liked, "Every day is a chance to learn something new.");
        search(list, "teacher");
        assertFalse(texts(list).contains("Gratitude turns what we have into enough."));
        row(list, liked).findViewById(R.id.shareBtn).performClick();
        assertEquals(liked, shared().getStringExtra(Intent.EXTRA_TEXT));
        row(list, liked).findViewById(R.id.addFavBtn).performClick();

        Activity favourites = favourites();
        assertShown(favourites, liked);
        assertFalse(texts(favourites).contains("Gratitude turns what we have into enough."));
    }

    @Test
    public void singleQuoteSectionOpensTheDetailWhichSharesTheQuoteAsAnImage() throws Exception {
        Activity detail = open("Greetings", "Quote of the Day");
        assertShown(detail, "Kind words cost nothing and mean everything.");
        shadowOf(detail).clickMenuItem(R.id.action_share_as_image);
        Intent send = shared();
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void singleItemSectionsOpenTheirItemDirectly() throws Exception {
        assertTrue(webData(open("Greetings", "Story of the Day")).contains("Story 3: a short tale"));
        assertTrue(webData(open("Greetings", "Festival Guide")).contains("<h2>Article 3</h2>"));
        assertTrue(webData(open("Links", "Card Source")).contains("<h2>Link 10</h2>"));
        assertEquals(server.getBaseUrl() + "files/welcome.html",
                shadowOf((WebView) open("Links", "Festival Site").findViewById(R.id.webview)).getLastLoadedUrl());
        Activity drawer = start();
        tap(drawer, "Links");
        tap(next(), "Open Website");
        assertEquals("https://example.com/", nextIntent().getDataString());
    }

    @Test
    public void storyOpensFromItsListSharesAndItsLikeIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Greetings", "Stories");
        search(list, "Story 2");
        assertFalse(texts(list).contains("Story 1"));
        tap(list, "Story 2");
        Activity detail = next();
        assertTrue(webData(detail).contains("Story 2: a short tale"));
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).startsWith("Story 2"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);

        assertShown(favourites(), "Story 2");
    }

    @Test
    public void webUrlsOpenInsideTheBrowserOrAsSourceAndALikedOneIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Links", "Web Links");
        tap(list, "Link 1");
        assertEquals(server.getBaseUrl() + "files/welcome.html", shadowOf((WebView) next().findViewById(R.id.webview)).getLastLoadedUrl());
        tap(list, "Link 2");
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/", browser.getDataString());
        tap(list, "Link 3");
        Activity source = next();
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
        Activity detail = next();
        assertTrue(webData(detail).contains("<h2>Article 2</h2>"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_share);
        assertEquals("Article 2\r\n", shared().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);

        assertShown(favourites(), "Article 2");
    }

    @Test
    public void contactOpensFromItsListSharesAndItsLikeIsAFavouriteAfterARestart() throws Exception {
        Activity list = open("Greetings", "Contacts");
        search(list, "Contact 2");
        assertFalse(texts(list).contains("Contact 1"));
        tap(list, "Contact 2");
        Activity detail = next();
        assertTrue(webData(detail).contains("Phone: 555-0102"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_share);
        assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).contains("555-0102"));
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);

        assertShown(favourites(), "Contact 2");
    }

    @Test
    public void staticDataPagesFromTheServerAndALikedItemIsListedUnderItsSectionInTheFavourites() throws Exception {
        Activity list = open("Greetings", "Greeting Lines");
        RecyclerView rows = recycler(list);
        assertEquals(20, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        idle(20);
        assertEquals(30, rows.getAdapter().getItemCount());
        search(list, "Wisdom");
        assertEquals(5, rows.getAdapter().getItemCount());
        tap(list, "Wisdom 8");
        Activity detail = next();
        assertShown(detail, "Wisdom 8", "Greeting line 8: with wisdom to every teacher.");
        shadowOf(detail).clickMenuItem(R.id.menu_item_like);
        // A second favourite kind: the single contact of its section opens straight in its detail.
        Activity contact = open("Greetings", "Organiser");
        assertTrue(webData(contact).contains("Phone: 555-0103"));
        shadowOf(contact).clickMenuItem(R.id.menu_item_like);

        Activity favourites = favourites();
        assertShown(favourites, "Contacts", "Greeting Lines");
        assertFalse(texts(favourites).contains("Quotes"));
        tap(favourites, "Greeting Lines");
        assertShown(next(), "Wisdom 8");
    }

    @Test
    public void emptyFavouritesShowTheirNotFoundMessages() throws Exception {
        DrawerMenuActivity drawer = (DrawerMenuActivity) start();
        drawer.onNavigationItemSelected(new RoboMenuItem(R.id.myfavouriteBtn));
        assertShown(next(), "You have no favourites yet.");
        List<String> messages = Arrays.asList("You have no favourite contacts yet.", "You have no favourite quotes yet.",
                "You have no favourite stories yet.", "You have no favourite links yet.", "You have no favourite pages yet.");
        for (int id = 126; id <= 130; id++) {
            Bundle params = new Bundle();
            params.putInt("BUNDLE_KEY_FRAGMENT_ID", id);
            AppComponents.getInstance().getNavigator().openChildActivity(drawer, params);
            assertShown(next(), messages.get(id - 126));
        }
    }

    // ---- driving the app

    /** Starts the app from its launcher and returns the drawer screen it opens. */
    Activity start() throws Exception {
        // The manifest's versionName "1.0" breaks UpdateChecker's x.y.z parse on the drawer screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next();
    }

    /** Opens a section as a user does: a menu on the home screen, then the section. */
    Activity open(String menu, String section) throws Exception {
        Activity drawer = start();
        tap(drawer, menu);
        Activity sections = next();
        tap(sections, section);
        return next();
    }

    /** Restarts the app and opens "My favourites" from the drawer. */
    Activity favourites() throws Exception {
        ContentServerRule.resetComponents();
        ((DrawerMenuActivity) start()).onNavigationItemSelected(new RoboMenuItem(R.id.myfavouriteBtn));
        return next();
    }

    static Intent nextIntent() throws Exception {
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            idle(1);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Starts the activity the app asked for and lets its content load. */
    static Activity next() throws Exception {
        Intent intent = nextIntent();
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle(20);
        return activity;
    }

    /** The intent a share started, from its chooser. */
    static Intent shared() throws Exception {
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Runs the main looper while background work (server requests) completes. */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    static void search(Activity activity, String query) throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, true);
        idle(20);
    }

    static String webData(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadData().data;
    }

    static RecyclerView recycler(Activity activity) {
        return find(activity.findViewById(R.id.fragment_container), RecyclerView.class, null);
    }

    /** The list row showing the text, scrolled to as a user does. */
    static View row(Activity activity, String text) throws Exception {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        for (int i = 0; view == null && i < 5; i++) {
            recycler(activity).scrollBy(0, 500);
            idle(2);
            view = find(activity.getWindow().getDecorView(), TextView.class, text);
        }
        assertNotNull(text + " not shown in " + texts(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void tap(Activity activity, String text) throws Exception {
        row(activity, text).performClick();
    }

    static void assertShown(Activity activity, String... expected) {
        assertTrue(texts(activity) + " lacks " + Arrays.toString(expected), texts(activity).containsAll(Arrays.asList(expected)));
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static <T extends View> T find(View view, Class<T> type, String text) {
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
