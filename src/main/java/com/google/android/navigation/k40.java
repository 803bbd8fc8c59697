package com.google.android.navigation;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds gradient backgrounds.
 */
public class k40 {

    public static Drawable a(int[] colors, l40 type) {
        return new GradientDrawable(type.orientation, colors);
    }
}
