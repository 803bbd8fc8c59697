/*
 * Provides the ad calls the screens use: createBannerView returns a simple labelled view, and
 * showInterstitialAd only writes a debug log.
 */
package com.google.android.navigation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;

/**
 * The app's ad manager on a plain stand-in for the ad service: a banner is an "Ad" placeholder
 * view and an interstitial is only logged.
 */
public class AdManager extends BaseController {

    private final String TAG = AdManager.class.getSimpleName();

    public AdManager(AppComponents appComponents) {
        super(appComponents);
    }

    /**
     * Builds the banner shown in a screen's ad container.
     */
    public View createBannerView(BaseActivity activity, Object callback) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        // 50 dp converted to pixels, e.g. 100 px at density 2.0 and 150 px at 3.0.
        banner.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        return banner;
    }

    public void showInterstitialAd(Context context, Object callback) {
        // No ad is displayed; only the class name of the calling screen is logged.
        getComponents().getLogger().debug(TAG, "Interstitial ad shown on " + context.getClass().getSimpleName());
    }
}
