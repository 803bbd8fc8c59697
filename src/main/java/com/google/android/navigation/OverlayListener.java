/*
 * Receives the file name of the overlay picked in OverlayAdapter.
 */
package com.google.android.navigation;

/**
 * Listener of the overlay list: onOverlaySelected(...) receives the chosen overlay's file name.
 */
public interface OverlayListener {

    void onOverlaySelected(String overlayFileName);
}
