package com.evdenia.sections.favourites;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 5 writes this screen.
 */
public class FavouritesFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavouritesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
