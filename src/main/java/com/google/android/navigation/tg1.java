package com.google.android.navigation;

/**
 * BaseView under a short name.
 */
public interface tg1 extends BaseView {
}
