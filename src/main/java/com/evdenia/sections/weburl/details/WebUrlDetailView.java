/*
 * Callbacks the detail presenter uses to hand a WebUrl and its liked state to the screen.
 */
package com.evdenia.sections.weburl.details;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.WebUrl;

public interface WebUrlDetailView extends BaseView {

    void setWebUrl(final WebUrl webUrl);

    void setFavorite(boolean isFav);
}
