/*
 * Wraps GradientDrawable so a background can be built from a color array and a GradientType.
 */
package com.google.android.navigation;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds gradient backgrounds.
 */
public class GradientBackground {

    public static Drawable create(int[] colors, GradientType type) {
        // The colors run in array order along the type's orientation.
        return new GradientDrawable(type.orientation, colors);
    }
}
