/*
 * Sets the load order that every presenter follows. loadWithCallback shows the stored content when
 * loadLocalData succeeds; otherwise it syncs all app data through the store with the caller's
 * callback. load supplies a callback that retries the local load after the sync.
 */
package com.google.android.navigation;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;

/**
 * Loads a screen's content: stored content is shown first; when there is none, or on a refresh,
 * the content is synced from the server and the callback shows it.
 */
public abstract class BasePresenter {

    private final BaseActivity activity;

    public BasePresenter(BaseActivity activity, BaseView view) {
        this.activity = activity;
    }

    public BasePresenter(BaseActivity activity, boolean unused) {
        this.activity = activity;
    }

    /**
     * Shows the stored content; returns whether any was shown.
     */
    public abstract boolean loadLocalData();

    public void loadRemoteData(LauncherCallback callback) {
        AppComponents.getInstance().getStore().syncAppData(activity, callback);
    }

    public void loadWithCallback(boolean refresh, LauncherCallback callback) {
        // A refresh skips the stored content and always syncs. Without one, a successful local
        // load returns here, and the callback is never called.
        if (!refresh && loadLocalData()) {
            return;
        }
        loadRemoteData(callback);
    }

    public void load(boolean refresh) {
        loadWithCallback(refresh, new LauncherCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(boolean success, String... messages) {
                // success is ignored, so the stored content is tried again even after a failed
                // sync.
                loadLocalData();
            }
        });
    }
}
