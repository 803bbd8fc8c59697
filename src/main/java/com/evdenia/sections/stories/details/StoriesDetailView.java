package com.evdenia.sections.stories.details;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.Story;

/**
 * View that shows the details of a story.
 */
public interface StoriesDetailView extends BaseView {

    /**
     * Takes a loaded story. StoriesDetailFragment keeps it and renders its content.
     */
    void showStory(Story story);
}
