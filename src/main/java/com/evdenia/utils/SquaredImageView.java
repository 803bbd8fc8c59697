/*
 * Keeps its image view square, as in the gallery grid cells.
 */
package com.evdenia.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as high as it is wide.
 */
public class SquaredImageView extends AppCompatImageView {

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height match the width, e.g. 360
        // wide gives 360 high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
