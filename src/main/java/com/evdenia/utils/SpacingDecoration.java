/*
 * Sets item insets for a grid of spanCount columns, so neighboring items sit spacing apart, with
 * no top gap on the first row and no outer left or right margin. Each item's column comes from its
 * layout position modulo spanCount, which assumes every item fills one span.
 */
package com.evdenia.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean skipNext = false;

    public SpacingDecoration(int spacing, int spanCount) {

        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State recyclerState) {

        // Example with width 1000, spacing 20 and 3 columns: width = 960 / 3 = 320 and
        // perfectWidth = 333, so the deficit is 13. The first column gets right 13 and the last
        // gets left 13, while the middle gets 7 on each side. Each pair of neighbors is then 13 +
        // 7 = 20 apart.
        int width = (int) ((parent.getWidth() - (float) spacing * (spanCount - 1)) / spanCount);
        int perfectWidth = parent.getWidth() / spanCount;
        int deficit = perfectWidth - width;

        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // The first spanCount positions form the top row; later rows get spacing above and nothing
        // below.
        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }

        if (position % spanCount == 0) {
            outRect.left = 0;
            outRect.right = deficit;
            // The column after it is told by its position, so an item laid out alone gets the same
            // insets as on its first layout.
            skipNext = true;
        } else if ((position + 1) % spanCount == 0) {
            skipNext = false;
            outRect.right = 0;
            outRect.left = deficit;
        } else {
            // Reached only with three or more columns, since with two columns position % 2 == 1 is
            // already caught as the last column.
            if (position % spanCount == 1) {
                skipNext = false;
                outRect.left = spacing - deficit;
                int rightDeficit = spacing - deficit;
                if ((position + 2) % spanCount == 0) {
                    rightDeficit = spacing - deficit;
                } else {
                    rightDeficit = spacing / 2;
                }
                outRect.right = rightDeficit;

            } else {
                skipNext = false;
                int rightDeficit = spacing;
                // This column sits next to the last one, so its right inset plus the last column's
                // left inset (deficit) adds up to spacing.
                if ((position + 2) % spanCount == 0) {
                    outRect.left = spacing / 2;
                    rightDeficit = spacing - deficit;
                } else {
                    outRect.left = spacing / 2;
                    rightDeficit = spacing / 2;
                }
                outRect.right = rightDeficit;
            }
        }
        outRect.bottom = 0;
    }
}
