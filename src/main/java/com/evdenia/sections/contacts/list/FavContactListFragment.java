/*
 * Sets favoritesMode in its constructor, before any lifecycle callback, so the inherited list
 * screen runs as the favourites list and has no options menu.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Lists the favourite contacts: the contact list in favourites mode.
 */
public class FavContactListFragment extends ContactListFragment {

    public FavContactListFragment() {
        favoritesMode = true;
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
