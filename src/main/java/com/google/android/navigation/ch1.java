package com.google.android.navigation;

import android.content.Context;
import android.util.Log;

import com.evdenia.AppComponents;

/**
 * The app's analytics: screen views and events go to Logcat.
 */
public class ch1 extends BaseController {

    private static final String TAG = "Analytics";

    public ch1(AppComponents appComponents) {
        super(appComponents);
    }

    /**
     * Logs a screen view.
     */
    public void f(Context context, String screenName) {
        Log.i(TAG, "screen_view: " + screenName);
    }

    public void logEvent(Context context, String event, String detail) {
        Log.i(TAG, event + ": " + detail);
    }

    public void e(Context context, String event, String detail) {
        logEvent(context, event, detail);
    }
}
