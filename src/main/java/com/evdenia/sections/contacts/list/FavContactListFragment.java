package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 5 writes this screen.
 */
public class FavContactListFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
