package com.evdenia.base;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the child screens with a toolbar.
 */
public abstract class BaseActivity2 extends BaseActivity {

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addAdView();
        logScreenView();
    }

    public String getToolbarTitle() {
        return String.valueOf(getTitle());
    }

    @Override
    public String getScreenName() {
        return getToolbarTitle();
    }
}
