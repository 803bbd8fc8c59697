/*
 * Compares an advertised version string with the installed versionName, both in
 * "major.minor.patch" form, and shows a dialog. The dialog is blocking when the major number
 * rises, and optional when only the minor number rises within the same major. Patch numbers are
 * parsed but never compared. Parsing happens once in the constructor, and checkUpdate reads only
 * the stored fields.
 */
package com.evdenia.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;

public class UpdateChecker {
    private final String tag = UpdateChecker.class.getSimpleName();

    AppComponents app;
    int upcomingMajor;
    int upcomingMinor;
    int upcomingPatch;
    int currentMajor;
    int currentMinor;
    int currentPatch;

    public UpdateChecker(BaseActivity activity, AppComponents app, String upcomingVersion) {
        this.app = app;
        // With a null version every field stays 0, so neither check passes and checkUpdate shows
        // nothing.
        if (upcomingVersion != null) {
            String[] parts = upcomingVersion.split("\\.");
            this.upcomingMajor = Integer.parseInt(parts[0]);
            this.upcomingMinor = Integer.parseInt(parts[1]);
            this.upcomingPatch = Integer.parseInt(parts[2]);
            getApp().getLogger().debug(tag, "Upcoming = Before Split : " + upcomingVersion);
            getApp().getLogger().debug(tag, "Upcoming = After Split : " + upcomingMajor + " : " + upcomingMinor + " : " + upcomingPatch);
            try {
                // The installed versionName has the same three-part requirement; if the package
                // lookup fails, the current fields stay 0, so any upcoming major above 0 counts as
                // a forced update.
                String currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                parts = currentVersion.split("\\.");
                this.currentMajor = Integer.parseInt(parts[0]);
                this.currentMinor = Integer.parseInt(parts[1]);
                this.currentPatch = Integer.parseInt(parts[2]);
                getApp().getLogger().debug(tag, "Current = Before Split : " + currentVersion);
                getApp().getLogger().debug(tag, "Current = After Split : " + currentMajor + " : " + currentMinor + " : " + currentPatch);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private AppComponents getApp() {
        return this.app;
    }

    private boolean isMajorUpdate() {
        // Example: upcoming 3.0.0 over installed 2.9.9 is major; upcoming 2.0.0 against 3.1.0 is
        // neither, as a lower number never triggers.
        return (this.upcomingMajor > this.currentMajor);
    }

    private boolean isMinorUpdate() {
        // Example: 2.4.0 over 2.3.7 qualifies; 2.3.9 over 2.3.1 does not, because patch is not
        // checked.
        return (this.upcomingMajor == this.currentMajor && this.upcomingMinor > this.currentMinor);
    }

    private void showForceUpdateDialog(BaseActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Some important updates are available, Please update app to continue.");
        // Back and taps outside leave it up: only OK, which opens the store and exits, closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                redirectToStore(activity);
                dialog.dismiss();
                // The process ends right after the store is opened, so the app cannot be used at
                // this version.
                System.exit(0);
            }
        });
        Dialog dialog = builder.create();
        // Showing a dialog on a finishing or destroyed activity can fail with a bad window token,
        // so it is skipped instead.
        if (!activity.isFinishing()
                && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    private void showOptionalUpdateDialog(BaseActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please update app to enjoy latest featured.");
        builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike the forced dialog, the app keeps running after the store opens.
                redirectToStore(activity);
            }
        });
        builder.setNegativeButton("SKIP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        if (!activity.isFinishing()
                && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    private void redirectToStore(BaseActivity activity) {
        getApp().getNavigator().openPlayStore(activity);
    }

    public void checkUpdate(BaseActivity activity) {
        // Major takes precedence, so at most one dialog is shown per call.
        if (isMajorUpdate()) {
            showForceUpdateDialog(activity);
        } else if (isMinorUpdate()) {
            showOptionalUpdateDialog(activity);
        }
    }
}
