/*
 * Callbacks the detail presenter uses to set the like icon and render a page.
 */
package com.evdenia.sections.htmlpage.details;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.HtmlTemplatePage;

public interface HtmlPageDetailView extends BaseView {

	public void updateFavoriteIcon(boolean liked);

	public void showPage(HtmlTemplatePage page);

}
