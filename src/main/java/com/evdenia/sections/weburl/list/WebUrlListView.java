/*
 * Contract a list screen implements so the presenter can hand it web links to display, which may
 * be null or empty.
 */
package com.evdenia.sections.weburl.list;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.WebUrl;

import java.util.List;

public interface WebUrlListView extends BaseView {
	void showWebUrls(List<WebUrl> quotes);
}
