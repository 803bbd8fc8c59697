/*
 * Maps each gradient direction the editor offers to the GradientDrawable orientation it uses.
 */
package com.google.android.navigation;

import android.graphics.drawable.GradientDrawable;

/**
 * Directions of a gradient; the names are the items of R.array.gredient_types.
 */
public enum GradientType {
    /**
     * BL_TR draws from the bottom-left corner to the top-right.
     */
    LEFT_BOTTOM_TO_RIGHT_TOP(GradientDrawable.Orientation.BL_TR),
    TOP_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
    LEFT_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
    BOTTOM_TOP(GradientDrawable.Orientation.BOTTOM_TOP),
    RIGHT_LEFT(GradientDrawable.Orientation.RIGHT_LEFT);

    /**
     * Package-private so that GradientBackground can pass it to GradientDrawable.
     */
    final GradientDrawable.Orientation orientation;

    GradientType(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }
}
