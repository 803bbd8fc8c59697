/*
 * Presenter for the detail screen: it picks the page to show, toggles and saves its liked flag,
 * and shares its title. loadLocalData prefers the page given at construction when its id is
 * positive. Otherwise it lists the current section's pages and shows one only when there is
 * exactly one, returning whether anything was shown. toggleLike flips the flag, updates the view's
 * icon, saves the page through the data manager, logs an analytics event and shows a toast.
 */
package com.evdenia.sections.htmlpage.details;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.dtos.models.ShareActivityPayloadDto;

import java.util.List;

public class HtmlPageDetailPresenter extends BasePresenter {
    BaseActivity activity;
    HtmlPageDetailView view;
    HtmlTemplatePage page;

    public HtmlPageDetailPresenter(BaseActivity activity, HtmlPageDetailView view, HtmlTemplatePage page) {
        super(activity, view);
        this.view = view;
        this.page = page;
        this.activity = activity;
    }

    @Override
    public boolean loadLocalData() {
        // Example: a null page or an id of 0 falls through to the section lookup. If that lookup
        // finds two pages, nothing is shown and the method returns false.
        if (page != null && page.getId() > 0) {
            view.showPage(page);
            return true;
        } else {
            List<HtmlTemplatePage> list = AppComponents.getInstance().getDataManager().getHtmlPages(activity, AppComponents.getInstance().getNavigator().getSection(activity).getId());
            if (list != null && list.size() == 1) {
                view.showPage(list.get(0));
                return true;
            }

            return false;
        }
    }

    /**
     * Toggle (add or remove) this page to favorite.
     *
     * @param page
     */
    public void toggleLike(HtmlTemplatePage page) {
        // Toggele favorite
        if (page.isLiked()) {
            // The page object is changed in place; the fragment passes its own htmlPage here, so
            // its copy changes too.
            page.setLiked(false);
        } else {
            page.setLiked(true);
        }

        // The icon is updated from the new flag before the page is saved.
        view.updateFavoriteIcon(page.isLiked());
        AppComponents.getInstance().getDataManager().updateHtmlPage(activity, page);
        // The message matches the new state, and so does the analytics event name.
        String msg = "";
        if (page.isLiked()) {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "HtmlPage->add in fav", "Id=" + page.getId() + ", title=" + page.getTitle());
            msg = "Added in your favourites.";
        } else {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "HtmlPage->remove from fav", "Id=" + page.getId() + ", title=" + page.getTitle());
            msg += "Removed from your favourites.";
        }
        activity.showToast(16, msg);
    }

    /**
     * Share
     *
     * @param page
     */
    public void share(HtmlTemplatePage page) {

        AppComponents.getInstance().getAnalytics().logEvent(activity, "HtmlPage->share", "Id=" + page.getId() + ", title=" + page.getTitle());
        // Only the title and a CRLF are shared, not the page markup.
        String body = page.getTitle() + "\r\n";
        // The payload is declared as text/plain, which matches the title-only body.
        ShareActivityPayloadDto dto = new ShareActivityPayloadDto("Share via:", "Shared by Happy Guru Purnima: greetings,quotes,marathi quote App", body, null, "text/plain", null, null);
        AppComponents.getInstance().getImageLoader().share(activity, dto);
    }

}
