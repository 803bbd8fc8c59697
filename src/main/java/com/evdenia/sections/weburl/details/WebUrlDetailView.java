package com.evdenia.sections.weburl.details;

import com.google.android.navigation.vg1;
import com.evdenia.dtos.entity.WebUrl;

/**
 * Implemented by screens that show one WebUrl and its like state.
 */
public interface WebUrlDetailView extends vg1 {

    void setWebUrl(final WebUrl webUrl);

    void setFavorite(boolean isFav);
}
