/*
 * Fragment host whose layout has a transparent toolbar. It follows the same setup order as
 * ChildActivity and replaces the up icon with the back_button drawable. It passes the intent's
 * fragment id to the navigator even when the id is missing (-1). It reports an empty screen name.
 */
package com.evdenia.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.evdenia.AppComponents;
import com.evdenia.happygurupurnima.R;

public class TransparentToolbarChildActivity extends BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private final String logTag = getClass().getSimpleName();


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.installActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_toolbar_child);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        // The icon is set before setSupportActionBar, so the toolbar already shows the custom
        // drawable when it becomes the action bar.
        Drawable upArrow = getResources().getDrawable(R.drawable.back_button);
        toolbar.setNavigationIcon(upArrow);
        setSupportActionBar(toolbar);

        AppComponents.getInstance().getNavigator().initNavigator(getSupportFragmentManager(), R.id.fragment_container);

        loadFragmentFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow triggers the default back behaviour and consumes the item.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }


    @Override
    public String getScreenName() {
        // An empty string is returned, so this screen has no name of its own.
        return "";
    }

    public void loadFragmentFromIntent() {

        int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
        Fragment fragment = AppComponents.getInstance().getNavigator().createFragment(this, fragmentId, getIntent().getExtras());
        AppComponents.getInstance().getNavigator().getNavigator().show(fragment);

    }
}
