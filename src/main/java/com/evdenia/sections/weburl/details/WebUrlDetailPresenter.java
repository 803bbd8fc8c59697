/*
 * Presenter shared by both WebUrl detail fragments: it finds the item to show, flips its liked
 * flag and starts a share. loadLocalData prefers the WebUrl given at construction when its id is
 * positive. Otherwise it asks the data manager for the current section's items and shows one only
 * if there is exactly one. Results go back to the fragment through the WebUrlDetailView callbacks,
 * and the fragment renders them.
 */
package com.evdenia.sections.weburl.details;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.dtos.models.ShareActivityPayloadDto;

import java.util.List;

public class WebUrlDetailPresenter extends BasePresenter {

    BaseActivity activity;
    WebUrlDetailView view;
    WebUrl webUrl;

    public WebUrlDetailPresenter(final BaseActivity activity, final WebUrlDetailView view, final WebUrl webUrl) {
        super(activity, view);
        this.view = view;
        this.webUrl = webUrl;
        this.activity = activity;
    }

    @Override
    public boolean loadLocalData() {
        // An id of 0 or below is not taken as a stored item, so the section lookup is used
        // instead.
        if (null != webUrl && webUrl.getId() > 0) {
            this.view.setWebUrl(webUrl);
            return true;
        }
        List<WebUrl> webUrls = AppComponents.getInstance().getDataManager()
                .getWebUrlsBySectionId(activity, AppComponents.getInstance().getNavigator().getSection(activity).getId());

        // Returns false for no list, an empty list or several items; for example, a section with
        // three WebUrls shows nothing.
        if (null == webUrls || webUrls.size() != 1) return false;
        this.view.setWebUrl(webUrls.get(0));
        return true;
    }

    /**
     * The flag is flipped on the caller's object, then the icon updates, the change is saved,
     * logged and announced; webUrl must not be null.
     */
    public void toggleLike(final WebUrl webUrl) {
        if (webUrl.isLiked()) {
            webUrl.setLiked(false);
        } else {
            webUrl.setLiked(true);
        }
        this.view.setFavorite(webUrl.isLiked());

        AppComponents.getInstance().getDataManager().updateWebUrl(activity, webUrl);

        String toastMsg = "Removed from your favourites.";
        if (webUrl.isLiked()) {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "WebUrl->add in fav",
                    "Id=" + webUrl.getId());
            toastMsg = "Added in your favourites.";
        } else {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "WebUrl->remove from fav",
                    "Id=" + webUrl.getId());
        }
        activity.showToast(16, toastMsg);
    }


    public void share(final WebUrl webUrl) {
        AppComponents.getInstance().getAnalytics().logEvent(activity, "WebUrl->share", "Id=" + webUrl.getId());

        // The shared text holds the title and the file path, each ending in CRLF, with an extra
        // blank line after the path.
        String msgTxt = webUrl.getTitle() + "\r\n";
        msgTxt += webUrl.getFilepath() + "\r\n\r\n";

        ShareActivityPayloadDto payload = new ShareActivityPayloadDto(
                "Share via:",
                "Shared by Happy Guru Purnima: greetings,quotes,marathi quote App",
                msgTxt, null, "text/plain", null, null);
        AppComponents.getInstance().getImageLoader().share(activity, payload);
    }
}
