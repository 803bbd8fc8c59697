package com.google.android.navigation;

/**
 * BaseView under a short name.
 */
public interface vg1 extends BaseView {
}
