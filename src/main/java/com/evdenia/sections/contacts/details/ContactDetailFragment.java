package com.evdenia.sections.contacts.details;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Skeleton until issue 5 writes this screen.
 */
public class ContactDetailFragment extends Fragment {

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ContactDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
