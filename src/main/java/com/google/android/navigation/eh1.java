package com.google.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.App;
import com.evdenia.dtos.entity.Section;
import com.evdenia.sections.marketing.menu.AppPromotionType;

/**
 * HomeNavigator under the short method names its callers use.
 */
public class eh1 extends HomeNavigator {

    public eh1(AppComponents appComponents) {
        super(appComponents);
    }

    public void s(FragmentManager fragmentManager, int frameLayoutId) {
        initNavigator(fragmentManager, frameLayoutId);
    }

    public Fragment j(Context context, int fragmentId, Bundle params) {
        return createFragment(context, fragmentId, params);
    }

    public FragmentNavigator o() {
        return getNavigator();
    }

    public Typeface d(BaseActivity context) {
        return getAlegreyaTypeface(context);
    }

    public App g(Context context) {
        return getApp(context);
    }

    public Section i(Context context) {
        return getSection(context);
    }

    public boolean t(Context context) {
        return isLikesEnabled(context);
    }

    public String p(BaseActivity context) {
        return getBackgroundImage(context);
    }

    public String n(BaseActivity context) {
        return getAppBackground(context);
    }

    public void v(Activity activity) {
        setFullScreen(activity);
    }

    public void w(BaseActivity context) {
        openAboutUs(context);
    }

    public void y(BaseActivity context, AppPromotionType type) {
        openAppLinksPage(context, type);
    }

    public void I(BaseActivity context) {
        openPlayStore(context);
    }

    public void N(BaseActivity context, boolean shareVia) {
        shareApp(context, shareVia);
    }

    public void E(BaseActivity context) {
        openLocalGallery(context);
    }

    public void F(BaseActivity context) {
        openHomeScreen(context);
    }

    public void G(BaseActivity context, String title, String imageUrl) {
        openPhotoEditor(context, title, imageUrl);
    }

    public int L(BaseActivity context, String quote) {
        return saveScreenshot(context, quote);
    }

    public void P(BaseActivity context, String fontName, FontQuery.FontCallback callback) {
        loadFont(context, fontName, callback);
    }

    public void z(Context context, Bundle params) {
        openChildActivity(context, params);
    }

    /**
     * Back on the home screen: pops a fragment when one is stacked, otherwise leaves.
     */
    public void c(BaseActivity context) {
        if (context.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            context.getSupportFragmentManager().popBackStack();
        } else {
            context.finish();
        }
    }
}
