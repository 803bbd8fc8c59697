package com.google.android.navigation;

/**
 * Listener of the overlay list: k(...) receives the chosen overlay's file name.
 */
public interface lg1 {

    void k(String overlayFileName);
}
