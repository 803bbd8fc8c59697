/*
 * A thin wrapper over android.util.Log that other components reach through AppComponents. Each
 * method passes the tag and message straight through to Logcat.
 */
package com.google.android.navigation;

import android.util.Log;

import com.evdenia.AppComponents;

/**
 * The app's logger, writing to Logcat.
 */
public class Logger extends BaseController {

    public Logger(AppComponents appComponents) {
        super(appComponents);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        // Log.e with a Throwable also writes that throwable's stack trace.
        Log.e(tag, message, error);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
