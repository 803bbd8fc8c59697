/*
 * Checks the home screen's navigation drawer: its header and what each item starts, the same items
 * in another screen's options menu, and back handling while the drawer is open. startApp grants
 * write permission, starts the app and keeps the home screen and its navigation view; tap selects
 * an item and returns the intent home started, which the assertions read without building the
 * target. chosen unwraps a chooser intent to the intent it offers.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.happygurupurnima.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    private DrawerMenuActivity home;
    private NavigationView navigationView;

    @Before
    public void startApp() {
        // Granted before the app starts, so checks made while starting already see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = AppDriver.startApp();
        navigationView = home.findViewById(R.id.navigationView);
    }

    private Intent tap(int itemId) {
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        // Each tap takes the started intent off the home shadow, so the next tap waits for a new
        // intent instead of reading the previous item's.
        return AppDriver.nextIntent(home);
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the offered intent in EXTRA_INTENT; its type is what the share item
        // set.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void drawerShowsTheAppAndEachItemOpensItsScreen() {
        TextView appName = navigationView.getHeaderView(0).findViewById(R.id.TextView_appName);
        assertEquals("Happy Guru Purnima: greetings,quotes,marathi quote", appName.getText().toString());
        assertTrue(navigationView.getMenu().findItem(R.id.myfavouriteBtn).isVisible());

        // The gallery is checked by its target class; the screens after it are told apart by the
        // fragment id or page type extras they carry.
        assertEquals("com.evdenia.widget.localgallery.LocalGalleryGridActivity",
                tap(R.id.creationsGalleryBtn).getComponent().getClassName());
        assertEquals(123, tap(R.id.myfavouriteBtn).getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertEquals(117, tap(R.id.aboutUsMenuBtn).getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertEquals("market://details?id=com.evdenia.happygurupurnima", tap(R.id.rateUsMenuBtn).getDataString());
        assertEquals("image/*", chosen(tap(R.id.shareAppMenuBtn)).getType());
        Intent moreApps = tap(R.id.moreAppsMenuBtn);
        assertEquals(134, moreApps.getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertEquals("More Mobile Apps", moreApps.getStringExtra("AppPromotionPageType"));
        assertEquals("Similar Mobile Apps", tap(R.id.similarAppsMenuBtn).getStringExtra("AppPromotionPageType"));
        assertEquals("Popular Mobile Apps", tap(R.id.popularAppsMenuBtn).getStringExtra("AppPromotionPageType"));
    }

    @Test
    public void theOptionMenuOfAScreenOffersTheSameItems() {
        navigationView.getMenu().performIdentifierAction(R.id.creationsGalleryBtn, 0);
        android.app.Activity gallery = AppDriver.next(home);
        // clickMenuItem goes through the gallery's own options menu, so these intents are read
        // from the gallery, not from home.
        shadowOf(gallery).clickMenuItem(R.id.rateUsMenuBtn);
        assertEquals("market://details?id=com.evdenia.happygurupurnima", AppDriver.nextIntent(gallery).getDataString());
        shadowOf(gallery).clickMenuItem(R.id.similarAppsMenuBtn);
        assertEquals("Similar Mobile Apps", AppDriver.nextIntent(gallery).getStringExtra("AppPromotionPageType"));
    }

    @Test
    public void backClosesTheDrawerFirstThenLeaves() {
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // false skips the animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and the activity stays; once it is closed,
        // back finishes the home screen.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
