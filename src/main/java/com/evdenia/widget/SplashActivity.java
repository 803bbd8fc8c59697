/*
 * Runs at launch: it syncs the app data, then opens the launcher screens, then finishes itself so
 * that back does not return to it. The two steps are chained through nested callbacks, so each
 * starts only when the one before it completes.
 */
package com.evdenia.widget;

import android.os.Bundle;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.google.android.navigation.LauncherCallback;

/**
 * The launcher: syncs the content, then opens the home screens and leaves.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponents.getInstance().getStore().syncAppData(this, new LauncherCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, String... messages) {
                // The screens open whatever the sync's result, because success is never checked.
                AppComponents.getInstance().getNavigator().openLauncherScreens(SplashActivity.this, new LauncherCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(boolean success, String... messages) {
                        // Finishing only after the launcher screens report completion keeps this
                        // activity alive until they have opened.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public int getAdContainerId() {
        return -1;
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }
}
