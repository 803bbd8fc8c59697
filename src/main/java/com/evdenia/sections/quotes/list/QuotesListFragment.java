package com.evdenia.sections.quotes.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 5 writes this screen.
 */
public class QuotesListFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new QuotesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
