/*
 * Gives AboutUsView the stored social media links and opens a tapped link in a web page screen.
 * Local data comes from the data manager, and remote loading is handed to the store's app data
 * sync. openLink animates the view, logs the click with the link's id and URL, and starts a child
 * activity carrying the link's title and URL.
 */
package com.evdenia.sections.aboutus;

import android.os.Bundle;
import android.view.View;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.LauncherCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.SocialMediaLink;

import java.util.List;

public class AboutUsPresenter extends BasePresenter {

    private AboutUsView view;
    BaseActivity activity;

    public AboutUsPresenter(BaseActivity act,AboutUsView view) {
        super(act, false);
        this.view = view;
        this.activity=act;
    }

    @Override
    public boolean loadLocalData() {
        List<SocialMediaLink> links = AppComponents.getInstance().getDataManager().getSocialMediaLinks(activity);
        // A null or empty list leaves the view as it was and returns false.
        if (links != null && links.size() > 0) {
            view.setLinks(links);
            return true;
        }
        return false;
    }

    @Override
    public void loadRemoteData(LauncherCallback callback) {
        AppComponents.getInstance().getStore().syncAppData(activity, callback);
    }

    public void openLink(View v, SocialMediaLink socialMediaLink) {

        AppComponents.getInstance().getImageLoader().animateView(v, 5);
        AppComponents.getInstance().getAnalytics().logEvent(activity, "AboutUs->SocialLinkClicked", "id="+socialMediaLink.getId()+", url="+socialMediaLink.getUrl());

        // These keys match what WebBrowserFragment reads: BUNDLE_KEY_SCREEN_TITLE for its title
        // and BUNDLE_KEY_WEBURL for the page to load.
        Bundle b = new Bundle();
        b.putString("BUNDLE_KEY_SCREEN_TITLE", socialMediaLink.getTitle());
        b.putString("BUNDLE_KEY_WEBURL", socialMediaLink.getUrl());
        b.putInt("BUNDLE_KEY_FRAGMENT_ID", 118);
        AppComponents.getInstance().getNavigator().openChildActivity(activity, b);
    }
}
