package com.evdenia.home.menu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 4 writes this screen.
 */
public class MenuListFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MenuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
