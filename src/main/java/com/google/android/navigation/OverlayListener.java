package com.google.android.navigation;

/**
 * Listener of the overlay list: k(...) receives the chosen overlay's file name.
 */
public interface OverlayListener {

    void k(String overlayFileName);
}
