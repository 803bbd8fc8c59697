/*
 * Serves one list screen, fixed at construction to either favourites or the navigator's current
 * section. loadLocalData reads stored stories from the data manager and passes them to the view's
 * showStories; the list fragments call it once loadWithCallback completes. searchStories queries
 * inside the current section, and openStoryDetails packs the story into a bundle and asks the
 * navigator to open a child activity.
 */
package com.evdenia.sections.stories.list;

import android.os.Bundle;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Story;

import java.util.List;

/**
 * Loads, searches and opens stories for a stories list.
 */
public class StoriesListPresenter extends BasePresenter {

    StoriesListView view;
    BaseActivity activity;
    /**
     * Fixed at construction. It chooses between favourites and the current section in loadLocalData().
     */
    boolean favoritesOnly = false;

    public StoriesListPresenter(BaseActivity activity, StoriesListView view, boolean favoritesOnly) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.favoritesOnly = favoritesOnly;
    }

    private boolean loadCachedStories() {
        List<Story> stories = AppComponents.getInstance().getDataManager().getStories(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId());
        if (stories == null || stories.isEmpty()) {
            return false;
        }

        // The cache counts as complete only when it holds at least the section's item count; with
        // getItemCount 20 and 15 stored stories it returns false and nothing is shown.
        int total = AppComponents.getInstance().getNavigator().getSection(activity).getItemCount();
        if (total > stories.size()) {
            return false;
        }
        view.showStories(stories);
        return true;
    }

    /**
     * An empty favourites list is shown too, so the view shows its message, and returns false.
     */
    private boolean loadFavoriteStories() {
        List<Story> stories = AppComponents.getInstance().getDataManager().getFavouriteStories(activity);
        if (stories == null || stories.isEmpty()) {
            view.showStories(stories);
            return false;
        }
        view.showStories(stories);
        return true;
    }

    // Shows the stored stories; returns whether any were shown.
    @Override
    public boolean loadLocalData() {
        if(favoritesOnly){
            return loadFavoriteStories();
        }else{
            return loadCachedStories();
        }
    }

    public void openStoryDetails(Story story) {
        AppComponents.getInstance().getAnalytics().logEvent(activity,
                "Story->show details", "ID=" + story.getId());
        Bundle bundle = new Bundle();
        // StoriesDetailFragment reads the story back under this same key, so the two must match.
        bundle.putParcelable("BUNDLE_KEY_STORY", story);
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 106);
        AppComponents.getInstance().getNavigator().openChildActivity(activity, bundle);
    }

    public void searchStories(String search) {
        // Only null is ignored; an empty string still searches, and the list fragment calls this
        // on every text change.
        if (search == null) {
            return;
        }
        List<Story> stories = AppComponents.getInstance().getDataManager().searchStories(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId(), search);
        view.showStories(stories);
    }
}
