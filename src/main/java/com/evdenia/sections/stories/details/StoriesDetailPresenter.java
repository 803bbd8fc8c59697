/*
 * Decides which story a StoriesDetailView shows and shares a story as plain text. loadLocalData
 * uses the story it was given when that story has a positive id; otherwise it looks through the
 * section's stored stories. A false result lets BasePresenter sync and try again.
 */
package com.evdenia.sections.stories.details;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Story;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.utils.AppUtils;

import java.util.List;

/**
 * Supplies the story to show and shares it for a StoriesDetailView.
 */
public class StoriesDetailPresenter extends BasePresenter {

    BaseActivity activity;
    StoriesDetailView view;
    Story story;

    public StoriesDetailPresenter(BaseActivity activity, StoriesDetailView view, Story story) {
        super(activity, view);
        this.activity = activity;
        this.view = view;
        this.story = story;
    }

    /**
     * A story with a positive id is shown as given; otherwise the section's only story.
     */
    @Override
    public boolean loadLocalData() {
        if (story != null && story.getId() > 0) {
            view.showStory(story);
            return true;
        }
        List<Story> stories = AppComponents.getInstance().getDataManager().getStories(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId());
        // Zero stored stories, or more than one, return false without showing anything, since
        // there is no single story to pick.
        if (stories.size() != 1) return false;
        view.showStory(stories.get(0));
        return true;
    }

    public void shareAsText(Story story) {
        // toSpanned strips the markup from the title and the content, and a blank line joins them,
        // e.g. "Title\r\n\r\nBody".
        String body = AppUtils.toSpanned(story.getTitle()).toString() + "\r\n\r\n"
                + AppUtils.toSpanned(story.getContent()).toString();
        ShareActivityPayloadDto dto = new ShareActivityPayloadDto("Share via:",
                "Shared by Happy Guru Purnima: greetings,quotes,marathi quote App", body, null, "text/plain", null, null);
        AppComponents.getInstance().getImageLoader().share(activity, dto);
    }
}
