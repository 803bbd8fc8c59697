/*
 * The presenter hands each loaded list response to its screen through showList.
 */
package com.evdenia.sections.staticdata.list;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.models.StatDataListResponse;

public interface StaticDataListView extends BaseView {
    void showList(StatDataListResponse statDataListResponse);
}
