/*
 * Checks that the about-us and more-apps screens, opened from the home drawer, list rows loaded
 * from the content server, and that tapping the first row starts the right thing: a web view
 * screen for a social link, a view intent to the store for a promoted app. Both tests go through
 * openFromDrawer, which starts the app with AppDriver and follows the drawer item to its screen,
 * and rows, which waits until the list has children before any is clicked.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.base.ChildActivity;
import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.happygurupurnima.R;
import com.google.android.material.navigation.NavigationView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutAndAppLinksTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /** Opens a drawer item of the home screen and returns the screen it starts. */
    private static ChildActivity openFromDrawer(int itemId) {
        DrawerMenuActivity home = AppDriver.startApp();
        NavigationView navigationView = home.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's selection as a tap would; AppDriver.next then
        // builds the screen it started.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        return AppDriver.next(home);
    }

    /** The rows of the screen's list, after the data has arrived. */
    private static RecyclerView rows(ChildActivity screen) {
        // The list is wrapped in a SuperRecyclerView, and its inner RecyclerView is the one
        // holding the rows.
        RecyclerView list = ((SuperRecyclerView) screen.findViewById(R.id.recyclerView)).getRecyclerView();
        // Rows appear only once the server data arrives, so without this wait getChildAt(0) could
        // be null.
        AppDriver.idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void aboutUsListsTheSocialLinksAndOpensOneInTheBrowser() {
        ChildActivity aboutUs = openFromDrawer(R.id.aboutUsMenuBtn);
        RecyclerView links = rows(aboutUs);
        links.getChildAt(0).performClick();
        // A social link opens the app's own web view screen, so that screen is built and its last
        // loaded url checked.
        ChildActivity browser = AppDriver.next(aboutUs);
        WebView webView = browser.findViewById(R.id.WebView_webview);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aChosenAppOpensItsStoreLink() {
        ChildActivity appLinks = openFromDrawer(R.id.moreAppsMenuBtn);
        rows(appLinks).getChildAt(0).performClick();
        // An app row is checked on its intent only; nextIntent does not build the target, which
        // lies outside the app.
        Intent store = AppDriver.nextIntent(appLinks);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evdenia.festivalquotes", store.getDataString());
    }
}
