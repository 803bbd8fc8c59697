package com.google.android.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 6 writes this screen.
 */
public class ImagePuzzleFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImagePuzzleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
