/*
 * Gives every detail page a shared public field for the view it inflates.
 */
package com.evdenia.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the detail pages, which also live inside a pager, so they leave the action-bar title
 * alone.
 */
public abstract class BaseDetailFragment extends Fragment {

    public View rootView;
}
