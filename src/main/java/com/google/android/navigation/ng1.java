package com.google.android.navigation;

/**
 * A view whose items can be liked: l(...) shows the new like state of the item at a position.
 */
public interface ng1 extends BaseView {

    void l(boolean isLiked, int position);
}
