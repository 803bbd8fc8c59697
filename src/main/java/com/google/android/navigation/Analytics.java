/*
 * Writes screen views and events to Logcat at info level under the Analytics tag.
 */
package com.google.android.navigation;

import android.content.Context;
import android.util.Log;

import com.evdenia.AppComponents;

/**
 * The app's analytics: screen views and events go to Logcat.
 */
public class Analytics extends BaseController {

    private static final String TAG = "Analytics";

    public Analytics(AppComponents appComponents) {
        super(appComponents);
    }

    /**
     * Logs a screen view.
     */
    public void logScreenView(Context context, String screenName) {
        Log.i(TAG, "screen_view: " + screenName);
    }

    public void logEvent(Context context, String event, String detail) {
        // Example: the quote share action logs "Quotes->share: Id=42".
        Log.i(TAG, event + ": " + detail);
    }
}
