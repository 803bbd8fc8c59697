/*
 * Builds the query string for a downloadable-fonts request from a family name, so "Alegreya" gives
 * "name=Alegreya". FontCallback reports whether the request worked, together with the resulting
 * typeface.
 */
package com.google.android.navigation;

import android.graphics.Typeface;

/**
 * Query for the downloadable-fonts provider, e.g. "name=Alegreya".
 */
public class FontQuery {

    private final String familyName;

    public FontQuery(String familyName) {
        this.familyName = familyName;
    }

    public String toQueryString() {
        // The family name is inserted as given, with no escaping.
        return "name=" + familyName;
    }

    public interface FontCallback {
        void onResult(boolean success, Typeface typeface);
    }
}
