/*
 * Loads pages for the two list screens, in a mode fixed at construction: the current section's
 * pages, or the user's favourites. The field activity holds the list view, which receives every
 * result through showItems, and activity2 holds the BaseActivity used for data, navigator and
 * analytics calls. loadLocalData reports whether a list was shown, search replaces the shown list,
 * and openDetails starts the detail screen with the chosen page.
 */
package com.evdenia.sections.htmlpage.list;

import android.os.Bundle;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.HtmlTemplatePage;

import java.util.List;

public class HtmlPageListPresenter extends BasePresenter {
	HtmlPageListView activity;
	BaseActivity activity2;
	boolean favoritesOnly;

	public HtmlPageListPresenter(BaseActivity activity2, HtmlPageListView activity, boolean favoritesOnly) {
		super(activity2, activity);
		this.activity = activity;
		this.activity2 = activity2;
		this.favoritesOnly = favoritesOnly;
	}

	private boolean loadFromDatabase() {
		List<HtmlTemplatePage> list1 = AppComponents.getInstance().getDataManager().getHtmlPages(activity2, AppComponents.getInstance().getNavigator().getSection(activity2).getId());
		if (list1 != null) {
			// A list shorter than the section's item count counts as incomplete. Example:
			// itemCount 10 and 7 stored pages returns false and shows nothing, while 10 or more
			// are shown.
			if (AppComponents.getInstance().getNavigator().getSection(activity2).getItemCount() > list1.size()) return false;
			activity.showItems(list1);
			return true;
		} else {
			return false;
		}
	}

	private boolean loadFavorites() {
		List<HtmlTemplatePage> list1 = AppComponents.getInstance().getDataManager().getFavouriteHtmlPages(activity2);
		// An empty list is shown too, so the view shows its message, and returns false.
		if (list1 != null && list1.isEmpty() == false) {
			activity.showItems(list1);
			return true;
		}
		activity.showItems(list1);
		return false;
	}

	@Override
	public boolean loadLocalData() {
		if (favoritesOnly) {
			return loadFavorites();
		} else {
			return loadFromDatabase();
		}
	}

	/**
	 * Open fragment to show details.
	 * 
	 * @param page
	 */
	public void openDetails(HtmlTemplatePage page) {
		AppComponents.getInstance().getAnalytics().logEvent(activity2, "HtmlPage->show details", "Id=" + page.getId() + ", title=" + page.getTitle());
		Bundle extras = new Bundle();
		// The detail fragment reads the page back under this same key.
		extras.putParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED", page);

		extras.putInt("BUNDLE_KEY_FRAGMENT_ID", 116);
		// Navigation goes through the navigator, which receives the extras bundle.
		AppComponents.getInstance().getNavigator().openChildActivity(activity2, extras);
	}

	public void search(String query) {
		// A null query is ignored. Other queries are trimmed, so "  guru " searches for "guru",
		// and the result is always passed to the view, even when null.
		if (query != null) {
			List<HtmlTemplatePage> list1 = AppComponents.getInstance().getDataManager().searchHtmlPages(activity2, AppComponents.getInstance().getNavigator().getSection(activity2).getId(), query.trim());
			activity.showItems(list1);
		}
	}
}
