package com.google.android.navigation;

import android.graphics.Typeface;

/**
 * FontQuery's callback under its short name: a(...) receives the result.
 */
public class fh1 {

    public interface a extends FontQuery.FontCallback {

        void a(boolean success, Typeface typeface);

        @Override
        default void onResult(boolean success, Typeface typeface) {
            a(success, typeface);
        }
    }
}
