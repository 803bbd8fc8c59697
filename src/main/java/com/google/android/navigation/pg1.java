package com.google.android.navigation;

/**
 * BaseView under a short name.
 */
public interface pg1 extends BaseView {
}
