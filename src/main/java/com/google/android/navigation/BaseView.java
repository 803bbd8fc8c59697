package com.google.android.navigation;

/**
 * Marker of the screens a presenter drives.
 */
public interface BaseView {
}
