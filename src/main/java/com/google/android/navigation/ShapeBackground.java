/*
 * A GradientDrawable set up through its nested Builder, which collects a fill color, a border
 * color and a corner radius and applies them to a new drawable on each build.
 */
package com.google.android.navigation;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle with a fill and a thin border.
 */
public class ShapeBackground extends GradientDrawable {

    /**
     * Fields left unset stay 0, so a build with no setters gives a color value of 0 and square
     * corners.
     */
    public static class Builder {

        private int color;
        private int strokeColor;
        private int cornerRadius;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public ShapeBackground build() {
            ShapeBackground background = new ShapeBackground();
            background.setColor(color);
            // The border width is fixed at 2 pixels; only its color can be set.
            background.setStroke(2, strokeColor);
            background.setCornerRadius(cornerRadius);
            return background;
        }
    }
}
