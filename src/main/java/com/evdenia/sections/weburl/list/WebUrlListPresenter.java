/*
 * Loads web links for the list screens and acts on a tapped link. A flag fixed at construction
 * picks the source, either the favourites from the data manager or the links of the navigator's
 * current section, and the result goes to the view through showWebUrls. openWebUrl sends a link,
 * based on its type, to a child screen or to an external URL and logs an analytics event. search
 * queries the current section.
 */
package com.evdenia.sections.weburl.list;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.WebUrl;

import java.util.List;

public class WebUrlListPresenter extends BasePresenter {

	WebUrlListView view;

	BaseActivity activity;
	/**
	 * Set only by the constructor, so one presenter always serves a single mode.
	 */
	boolean favoritesMode = false;

	public WebUrlListPresenter(@NonNull BaseActivity activity, @NonNull WebUrlListView view, boolean favoritesMode) {
		super(activity, view);
		this.view = view;
		this.activity = activity;
		this.favoritesMode = favoritesMode;
	}

	@Override
	public boolean loadLocalData() {
		// The boolean result is true only when a non-empty list was shown or the section's list
		// passed its count check.
		if (favoritesMode) {
			return loadFavorites();
		}
		return loadWebUrlsForItem();
	}

	private boolean loadWebUrlsForItem() {
		final List<WebUrl> items = AppComponents.getInstance().getDataManager().getWebUrlsBySectionId(activity, AppComponents.getInstance().getNavigator().getSection(activity).getId());
		if (null != items) {
			int displayedCount = AppComponents.getInstance().getNavigator().getSection(activity).getItemCount();
			// If the section reports more items than were loaded, nothing is shown and false is
			// returned; for example, a count of 10 with 7 loaded gives false, while 10 or 12
			// loaded are shown.
			if (displayedCount > items.size()) {
				return false;
			}
			view.showWebUrls(items);
			return true;
		}
		// A null list shows nothing, so the view keeps its current rows.
		return false;
	}

	private boolean loadFavorites() {
		final List<WebUrl> items = AppComponents.getInstance().getDataManager().getFavouriteWebUrls(activity);
		// An empty list is shown too, so the view shows its message, and returns false.
		if (null != items && items.size() > 0) {
			view.showWebUrls(items);
			return true;
		}
		view.showWebUrls(items);
		return false;
	}

	public void openWebUrl(WebUrl webUrl) {
		// Types are matched exactly and case-sensitively; a type matching none of the three does
		// nothing.
		if (webUrl.getWebUrlType().equals("INTERNAL")) {
			final Bundle bundle = new Bundle();
			// 120: internal url details screen
			bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 120);
			// putParcelable requires WebUrl to be Parcelable; the child screen reads it back under
			// this key.
			bundle.putParcelable("BUNDLE_KEY_WEBURL", webUrl);
			AppComponents.getInstance().getAnalytics().logEvent(activity, "WebUrl->show internal url details", "Id=" + webUrl.getId());
			AppComponents.getInstance().getNavigator().openChildScreenForResult(activity, bundle);
		} else if (webUrl.getWebUrlType().equals("EXTERNAL")) {
			AppComponents.getInstance().getAnalytics().logEvent(activity, "WebUrl->show external url details", "Id=" + webUrl.getId());
			// A path starting with "http" (which also covers "https") is opened as it is; any
			// other path is passed through getImageUrl first.
			if (webUrl.getFilepath().startsWith("http")) {
				AppComponents.getInstance().getNavigator().openExternalWebUrl(activity, webUrl.getFilepath());
			} else {
				AppComponents.getInstance().getNavigator().openExternalWebUrl(activity, AppComponents.getInstance().getImageLoader().getImageUrl(activity, webUrl.getFilepath()));
			}
		} else if (webUrl.getWebUrlType().equals("HTML_SOURCE")) {
			AppComponents.getInstance().getAnalytics().logEvent(activity, "WebUrl->show html source details", "Id=" + webUrl.getId());
			final Bundle bundle = new Bundle();
			// 121: html source details screen
			bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 121);
			bundle.putParcelable("BUNDLE_KEY_WEBURL", webUrl);
			AppComponents.getInstance().getNavigator().openChildScreenForResult(activity, bundle);
		}
	}

	public void search(String searchText) {
		// Null search text is ignored, so the view keeps its list; otherwise the text is trimmed,
		// so "  abc " searches for "abc".
		if (null != searchText) {
			searchText = searchText.trim();
			final List<WebUrl> items = AppComponents.getInstance().getDataManager().searchWebUrls(activity, AppComponents.getInstance().getNavigator().getSection(activity).getId(), searchText);
			view.showWebUrls(items);
		}
	}
}
