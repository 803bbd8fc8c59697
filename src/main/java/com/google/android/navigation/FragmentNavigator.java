/*
 * Swaps fragments in and out of one container view through the given FragmentManager.
 */
package com.google.android.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows fragments in one container of one activity.
 */
public class FragmentNavigator {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Puts the fragment into the container; null shows nothing.
     */
    public void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // replace removes whatever fragments the container holds. commit runs the transaction
        // asynchronously, and it throws IllegalStateException if called after the activity's state
        // has been saved.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
