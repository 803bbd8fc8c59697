package com.google.android.navigation;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Listener of the filter list: e(...) receives the chosen filter.
 */
public interface FilterListener {

    void e(PhotoFilter filter);
}
