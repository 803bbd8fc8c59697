/*
 * Gives a child screen a toolbar that acts as the action bar with an up arrow, then adds the ad
 * view and logs the screen view; the screen is named by the activity title.
 */
package com.evdenia.base;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the child screens with a toolbar.
 */
public abstract class BaseActivity2 extends BaseActivity {

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // A title of the bar's own keeps AppCompat from writing the activity's title over one the screen sets.
        getSupportActionBar().setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addAdView();
        logScreenView();
    }

    public String getToolbarTitle() {
        // String.valueOf turns a null title into the text "null" rather than throwing.
        return String.valueOf(getTitle());
    }

    @Override
    public String getScreenName() {
        return getToolbarTitle();
    }
}
