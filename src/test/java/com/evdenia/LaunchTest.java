/*
 * Checks both outcomes of the launcher: with the server up it syncs and opens the home screen with
 * a fragment in its container, and with the server stopped it shows a dialog asking the user to
 * check the connection and restart.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.widget.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    @Test
    public void launcherSyncsAndOpensTheHomeScreen() {
        DrawerMenuActivity home = AppDriver.startApp();
        // The home screen is the activity the launcher started, and its fragment id extra is
        // compared as given.
        assertEquals(101, home.getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1));
        assertNotNull(home.getSupportFragmentManager().findFragmentById(com.evdenia.happygurupurnima.R.id.fragment_container));
    }

    @Test
    public void withTheServerDownTheErrorDialogShows() {
        // Stopped before the launcher is built, so its very first sync fails.
        server.getServer().stop();
        // Built directly rather than through AppDriver.launch, since this test waits for a dialog,
        // not for the launcher to finish.
        SplashActivity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each test runs in a fresh Robolectric environment, so the latest dialog can only be this
        // launcher's.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(splash.getString(com.evdenia.happygurupurnima.R.string.error_check_internet_restart_app), message.getText().toString());
    }
}
