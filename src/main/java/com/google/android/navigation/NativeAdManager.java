/*
 * A single shared instance whose methods only log, and make a slot's template visible. No ad
 * content is requested or bound here.
 */
package com.google.android.navigation;

import android.app.Activity;
import android.util.Log;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Native ads in the lists, on the plain ad stand-in: each slot's template shows its placeholder.
 */
public class NativeAdManager {

    public static final NativeAdManager INSTANCE = new NativeAdManager();

    private final String TAG = NativeAdManager.class.getSimpleName();

    /**
     * Prepares native ads for the screens of this activity.
     */
    public void loadAds(Activity activity) {
        Log.d(TAG, "Native ads ready for " + activity.getClass().getSimpleName());
    }

    /**
     * Shows the native ad of a slot in its template.
     */
    public void showAd(TemplateView templateView, int slotHash) {
        // slotHash is used only in the log message, so every slot is handled the same way.
        Log.d(TAG, "Native ad slot " + slotHash);
        templateView.setVisibility(android.view.View.VISIBLE);
    }
}
