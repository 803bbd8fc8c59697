/*
 * Gives the photo editors a plain dark-gray background, as a new ColorDrawable on each call.
 */
package com.google.android.navigation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The editors' background.
 */
public class EditorBackground {

    public static Drawable create() {
        return new ColorDrawable(Color.DKGRAY);
    }
}
