/*
 * Screen that hosts one fragment under a toolbar. After the layout is inflated and bound, it
 * points the shared navigator at this activity's fragment manager and container. It then shows the
 * fragment whose id arrives in the launching intent under BUNDLE_KEY_FRAGMENT_ID, passing the
 * intent's extras along. The up button acts as a plain back press.
 */
package com.evdenia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.evdenia.AppComponents;
import com.evdenia.happygurupurnima.R;

public class ChildActivity extends BaseActivity2 {

    private final String logTag = getClass().getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.installActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child);
        // Binding must come after setContentView, because the generated binding requires the
        // toolbar view to exist already.
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        setSupportActionBar(toolbar);

        // The navigator is a shared singleton, so each creation of this activity re-targets it to
        // this activity's container.
        AppComponents.getInstance().getNavigator().initNavigator(getSupportFragmentManager(), R.id.fragment_container);
        loadFragmentFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The up arrow triggers the default back behaviour and consumes the item, so the menu
            // handlers in super are skipped.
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
        return getClass().getSimpleName();
    }

    public void loadFragmentFromIntent() {

        int fragmentId = getIntent().getIntExtra("BUNDLE_KEY_FRAGMENT_ID", -1);
        // When there is no fragment id (-1), nothing is shown and the container stays empty.
        if (fragmentId != -1) {
            Fragment fragment = AppComponents.getInstance().getNavigator().createFragment(this, fragmentId, getIntent().getExtras());
            AppComponents.getInstance().getNavigator().getNavigator().show(fragment);
        }

    }
}
