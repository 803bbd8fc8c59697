/*
 * Checks the update prompt that the home screen shows when the server's version.json names a newer
 * release than the app's 1.0.0. The content is prepared with a minor bump to 1.1.0, which produces
 * an ordinary update message. The second test then calls UpdateChecker directly with other
 * versions as its third argument. A patch-level value shows nothing, and a major one shows a
 * dialog that back does not close.
 */
package com.evdenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.evdenia.base.DrawerMenuActivity;
import com.evdenia.utils.UpdateChecker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** The stub content, with version 1.1.0 as the latest release of the app (1.0.0). */
    private static Path contentWithNewerMinorVersion() {
        try {
            Path dir = ContentServerRule.copyOfStubContent();
            Files.writeString(dir.resolve("version.json"), "{\"version\":\"1.1.0\"}");
            return dir;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Rule
    public ContentServerRule server = new ContentServerRule(contentWithNewerMinorVersion());

    /**
     * Reads the text in the platform's android.R.id.message view. A dialog without that view makes
     * this throw.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theHomeScreenOffersTheNewerVersionFromTheServer() {
        AppDriver.startApp();
        // The check runs asynchronously against the server, so the test idles until a dialog
        // exists instead of asserting right after start.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Please update app to enjoy latest featured.", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aNewerMajorForcesTheUpdateAndAPatchOffersNone() {
        DrawerMenuActivity home = AppDriver.startApp();
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Drops the dialog left from startup, so the null check below sees only what the 1.0.9
        // check shows.
        ShadowDialog.reset();
        new UpdateChecker(home, AppComponents.getInstance(), "1.0.9").checkUpdate(home);
        // 1.0.9 differs from 1.0.0 only in the patch part, and no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        new UpdateChecker(home, AppComponents.getInstance(), "2.0.0").checkUpdate(home);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("Some important updates are available, Please update app to continue.", message(forced));
        // Back leaves the forced update up.
        forced.onBackPressed();
        // The dialog is still showing after back, so the forced update cannot be cancelled that
        // way.
        assertTrue(forced.isShowing());
    }
}
