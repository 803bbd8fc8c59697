package com.evdenia.sections.staticdata.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 5 writes this screen.
 */
public class StaticDataDetailFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StaticDataDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
