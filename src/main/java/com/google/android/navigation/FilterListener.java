/*
 * Callback through which the filter list hands the tapped PhotoFilter to the screen that applies
 * it.
 */
package com.google.android.navigation;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Listener of the filter list: onFilterSelected(...) receives the chosen filter.
 */
public interface FilterListener {

    void onFilterSelected(PhotoFilter filter);
}
