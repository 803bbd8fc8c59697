/*
 * Lets a presenter hand one quote to the detail screen, on top of the like callbacks of
 * LikeableView.
 */
package com.evdenia.sections.quotes.details;

import com.google.android.navigation.LikeableView;
import com.evdenia.dtos.entity.Quote;

public interface QuotesDetailView extends LikeableView {
    void showQuote(Quote quote);
}
