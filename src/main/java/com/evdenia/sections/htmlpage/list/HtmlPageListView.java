/*
 * Callback the list presenter uses to hand a loaded or searched page list to the screen.
 */
package com.evdenia.sections.htmlpage.list;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.HtmlTemplatePage;

import java.util.List;

public interface HtmlPageListView extends BaseView {

	public void showItems(List<HtmlTemplatePage> items);

}
