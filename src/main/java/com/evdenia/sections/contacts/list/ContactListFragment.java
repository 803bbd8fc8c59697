package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 5 writes this screen.
 */
public class ContactListFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ContactListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
