package com.evdenia.sections.quotes.list;

import com.google.android.navigation.ng1;
import com.evdenia.dtos.entity.Quote;

import java.util.List;

/**
 * Shows a list of quotes.
 */
public interface QuotesListView extends ng1 {

    void h(List<Quote> quotes);
}
