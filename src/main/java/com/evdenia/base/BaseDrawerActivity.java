/*
 * Sets up the home screen's action bar so the home button shows and can be pressed, then adds the
 * ad view and logs the screen view; it can also tint the status bar of any activity passed in.
 */
package com.evdenia.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Base of the home screen with the navigation drawer.
 */
public abstract class BaseDrawerActivity extends BaseActivity {

    public void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        addAdView();
        logScreenView();
    }

    /**
     * Colours the status bar with the theme's dark primary colour.
     */
    public void applySystemBarStyle(Activity activity) {
        TypedValue colorPrimaryDark = new TypedValue();
        // With resolveRefs true, references are followed, so data ends up holding the colour value
        // itself and not a resource id.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, colorPrimaryDark, true);
        // Without this window flag the system bar background is not drawn by the window, and the
        // colour set next would not show.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(colorPrimaryDark.data);
    }
}
