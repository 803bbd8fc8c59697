/*
 * Receives stories to display from the presenter; both list fragments ignore a null list.
 */
package com.evdenia.sections.stories.list;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.Story;

import java.util.List;

/**
 * show list of Stories.
 */
public interface StoriesListView extends BaseView {

    void showStories(List<Story> storyList);
}
