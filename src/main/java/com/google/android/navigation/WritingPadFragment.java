package com.google.android.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 6 writes this screen.
 */
public class WritingPadFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new WritingPadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
