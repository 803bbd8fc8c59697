/*
 * Declares what a quotes screen shows for its presenter, a list of quotes, on top of LikeableView.
 */
package com.evdenia.sections.quotes.list;

import com.google.android.navigation.LikeableView;
import com.evdenia.dtos.entity.Quote;

import java.util.List;

/**
 * Shows a list of quotes.
 */
public interface QuotesListView extends LikeableView {

    void showQuotes(List<Quote> quotes);
}
