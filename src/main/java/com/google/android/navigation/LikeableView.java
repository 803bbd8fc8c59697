/*
 * Lets a presenter update the like state of one listed item by its position.
 */
package com.google.android.navigation;

/**
 * A view whose items can be liked: showLikeState(...) shows the new like state of the item at a position.
 */
public interface LikeableView extends BaseView {

    void showLikeState(boolean isLiked, int position);
}
