package com.google.android.navigation;

import android.util.Log;

import com.evdenia.AppComponents;

/**
 * The app's logger, writing to Logcat.
 */
public class ih1 extends BaseController {

    public ih1(AppComponents appComponents) {
        super(appComponents);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void b(String tag, String message) {
        error(tag, message);
    }

    public void c(String tag, String message, Throwable error) {
        error(tag, message, error);
    }
}
