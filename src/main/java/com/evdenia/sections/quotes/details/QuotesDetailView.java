package com.evdenia.sections.quotes.details;

import com.google.android.navigation.ng1;
import com.evdenia.dtos.entity.Quote;

public interface QuotesDetailView extends ng1 {
    /**
     * The presenter calls this with the quote to render. It replaces any current quote.
     */
    void showQuote(Quote quote);
}
