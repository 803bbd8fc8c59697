/*
 * Abstract base fragment that, once its host activity is created, puts the subclass's title in the
 * host's action bar and logs a screen view under that title. The host activity is cached in
 * onCreate, which runs before onActivityCreated reads it. The host must be a BaseActivity that has
 * an action bar set.
 */
package com.evdenia.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdenia.AppComponents;

public abstract class BaseFragment extends Fragment {

    private final String logTag = getClass().getSimpleName();
    public View rootView;
    private BaseActivity activity;

    public abstract String getFragmentTitle();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws if the host has not installed an action bar before this point.
        activity.getSupportActionBar().setTitle(getFragmentTitle());

        logScreenView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if the fragment is attached to an activity that is not a BaseActivity.
        activity = ((BaseActivity) getActivity());
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    private void logScreenView() {
        // Unlike BaseActivity.logScreenView, the fragment title is logged with no prefix.
        AppComponents.getInstance().getAnalytics().logScreenView(activity, getFragmentTitle());
    }


}
