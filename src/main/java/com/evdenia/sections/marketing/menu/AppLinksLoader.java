/*
 * Loads the app links for one promotion type and handles taps on them, as hooks for BasePresenter.
 * loadLocalData reads the matching list from the data manager. When that list is non-empty it
 * sends a copy to the view and returns true. loadRemoteData asks the store to fetch links and
 * reports through the callback it is given.
 */
package com.evdenia.sections.marketing.menu;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.LauncherCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.AppLinkMarker;

import java.util.ArrayList;
import java.util.List;

public class AppLinksLoader extends BasePresenter {
    BaseActivity activity;
    private AppPromotionType type;
    private AppLinkListView view;

    public AppLinksLoader(BaseActivity _activity, AppComponents app, AppLinkListView _view, AppPromotionType type) {
        super(_activity, false);
        this.view = _view;
        this.activity = _activity;
        this.type = type;
    }

    @Override
    public boolean loadLocalData() {
        // Each branch returns false for a null or empty list, and a null or unmatched type also
        // gives false, so false means nothing was sent to the view.
        if (type == AppPromotionType.ALL) {
            List<AppLinkMarker> links = AppComponents.getInstance().getDataManager().getAllAppLinks(activity);
            if (links != null && links.size() > 0) {
                // A new ArrayList is passed, so the view holds its own list, separate from the one
                // the data manager returned.
                view.showAppLinks(new ArrayList<AppLinkMarker>(links));
                return true;
            } else {
                return false;
            }
        } else if (type == AppPromotionType.PROMOTED) {
            List<AppLinkMarker> links = AppComponents.getInstance().getDataManager().getPromotedAppLinks(activity);
            if (links != null && links.size() > 0) {
                view.showAppLinks(new ArrayList<AppLinkMarker>(links));
                return true;
            } else {
                return false;
            }
        } else if (type == AppPromotionType.SIMILAR) {
            List<AppLinkMarker> links = AppComponents.getInstance().getDataManager().getSimilarAppLinks(activity);
            if (links != null && links.size() > 0) {
                view.showAppLinks(new ArrayList<AppLinkMarker>(links));
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void loadRemoteData(LauncherCallback callback) {
        // The fetch does not depend on type, and the callback is passed on unchanged.
        AppComponents.getInstance().getStore().fetchAppLinks(activity, callback);
    }

    public void onAppLinkClicked(AppLinkMarker marker) {
        // The package name is logged as the Id and is also what openPlayStoreApp receives.
        AppComponents.getInstance().getAnalytics().logEvent(activity, "appLink->clicked", "Id=" + marker.getPkg() + ", title=" + marker.getTitle());
        AppComponents.getInstance().getNavigator().openPlayStoreApp(activity, marker.getPkg());
    }
}
