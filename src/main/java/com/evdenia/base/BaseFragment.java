package com.evdenia.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdenia.AppComponents;

/**
 * Sets its title on the host activity's action bar and logs it as the screen name.
 */
public abstract class BaseFragment extends Fragment {

    private final String logTag = getClass().getSimpleName();
    public View rootView;
    private BaseActivity activity;

    public abstract String getFragmentTitle();

    @Override
    public void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);

        // Relies on E0 having set activity first. Otherwise this throws NullPointerException.
        activity.getSupportActionBar().v(getFragmentTitle());

        logScreenView();

    }

    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        // The host must be a BaseActivity, or this cast fails.
        activity = ((BaseActivity) D());
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean T0(MenuItem menuItem) {
        return super.T0(menuItem);
    }

    private void logScreenView() {
        AppComponents.getInstance().getAnalytics().f(activity, getFragmentTitle());
    }


}
