/*
 * Abstract base for the app's screens. Before the view exists it applies a theme named in the
 * launching intent, and it installs split-install support for the activity's context. It routes
 * the shared options-menu actions (rate, share, app lists) to the navigator and offers banner-ad,
 * snackbar and toast helpers. Subclasses supply the ad container id and the screen name used when
 * logging screen views. The snackbar is built once and then reused for later calls.
 */
package com.evdenia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.evdenia.AppComponents;
import com.evdenia.happygurupurnima.R;
import com.evdenia.sections.marketing.menu.AppPromotionType;
import com.evdenia.utils.AppUtils;

public abstract class BaseActivity extends PermissionHelper {

    private final String logTag = getClass().getSimpleName();
    /**
     * Created on the first showSnackbar call that finds a content view; later calls re-show this
     * same object, so its text and gravity stay as they were on that first call.
     */
    private Snackbar snackbar;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // SplitCompat.installActivity gives this activity access to code and resources from split
        // modules installed at runtime; it runs after the base context is attached.
        SplitCompat.installActivity(this);
    }

    public void logScreenView() {
        // The subclass's screen name is sent with a fixed "514:" prefix, so the analytics name
        // differs from the plain value of getScreenName.
        AppComponents.getInstance().getAnalytics().logScreenView(this, "514:" + getScreenName());
    }

    /**
     * Subclasses return -1 when the screen has no banner slot; addAdView then adds nothing.
     */
    public abstract int getAdContainerId();

    public abstract String getScreenName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app's or section's theme arrives under BUNDLE_KEY_THEME and applies before any view.
        String theme = getIntent().getStringExtra("BUNDLE_KEY_THEME");
        // A -1 from getThemeResId means the name is unknown, and the activity keeps the theme it
        // already has.
        if (theme != null && AppUtils.getThemeResId(theme) != -1) {
            setTheme(AppUtils.getThemeResId(theme));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public void dismissSnackbar() {
        if (snackbar != null) {
            // Only a snackbar that is currently visible is dismissed; one that was never created
            // or is already hidden is left alone.
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Recognised items trigger a navigator action, but the call still reaches super, whose
        // result is returned. The home/up item is turned into a back press here.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (menuItem.getItemId() == R.id.rateUsMenuBtn) {
            AppComponents.getInstance().getNavigator().openPlayStore(this);
        } else if (menuItem.getItemId() == R.id.shareAppMenuBtn) {
            AppComponents.getInstance().getNavigator().shareApp(this, false);
        } else if (menuItem.getItemId() == R.id.moreAppsMenuBtn) {
            AppComponents.getInstance().getNavigator().openAppLinksPage(this, AppPromotionType.ALL);
        } else if (menuItem.getItemId() == R.id.similarAppsMenuBtn) {
            AppComponents.getInstance().getNavigator().openAppLinksPage(this, AppPromotionType.SIMILAR);
        } else if (menuItem.getItemId() == R.id.popularAppsMenuBtn) {
            AppComponents.getInstance().getNavigator().openAppLinksPage(this, AppPromotionType.PROMOTED);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void addAdView() {
        if (getAdContainerId() != -1) {
            // The container must be a LinearLayout because of this cast. The banner is added at
            // full width and wrap-content height.
            LinearLayout adContainer = (LinearLayout) findViewById(getAdContainerId());
            View adView = AppComponents.getInstance().getAdManager().createBannerView(this, null);
            LinearLayout.LayoutParams lp_adView = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adContainer.addView(adView, lp_adView);
        }
    }

    public void showSnackbar(int gravity, String... message) {
        // The default text is used when no message is passed; any messages after the first are
        // ignored.
        String msg = "Please wait...";
        if (message != null && message.length > 0)
            msg = message[0];

        View snackbarView = findViewById(android.R.id.content);
        // Before setContentView there is no content view, and the call returns without creating or
        // showing anything.
        if (snackbarView == null) {
            return;
        }
        if (snackbar == null) {
            snackbar = Snackbar.make(snackbarView, msg, Snackbar.LENGTH_INDEFINITE);
            View snackbarViewRoot = snackbar.getView();
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) snackbarViewRoot.getLayoutParams();
            params.gravity = gravity;
            snackbarViewRoot.setLayoutParams(params);

            // A spinner is appended to the layout that holds the snackbar text. Because this
            // branch runs only once, the spinner is added only once.
            ViewGroup contentLay = (ViewGroup) snackbar.getView().findViewById(R.id.snackbar_text).getParent();
            ProgressBar item = new ProgressBar(BaseActivity.this);
            contentLay.addView(item);
        }

        snackbar.show();
    }


    public void showToast(int gravity, String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // The toast is placed at the given gravity with zero x and y offsets.
        toast.setGravity(gravity, 0, 0);
        toast.show();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
