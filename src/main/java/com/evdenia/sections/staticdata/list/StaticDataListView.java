package com.evdenia.sections.staticdata.list;

import com.google.android.navigation.pg1;
import com.evdenia.dtos.models.StatDataListResponse;

/**
 * Lets the presenter hand a loaded page, or the whole local list, back to the screen.
 */
public interface StaticDataListView extends pg1 {
    void showList(StatDataListResponse statDataListResponse);
}
