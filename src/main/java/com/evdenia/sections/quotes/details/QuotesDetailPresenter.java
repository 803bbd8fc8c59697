/*
 * Chooses which quote the detail screen shows. That is the quote the presenter was built with when
 * its id is positive, or otherwise the only stored quote of the current section. Loading, sharing
 * and like toggling are inherited from BaseQuotesPresenter; this class only overrides
 * loadLocalData().
 */
package com.evdenia.sections.quotes.details;

import com.google.android.navigation.BaseQuotesPresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Quote;

import java.util.List;

public class QuotesDetailPresenter extends BaseQuotesPresenter{
    Quote quote;
    QuotesDetailView view;
    BaseActivity activity;

    public QuotesDetailPresenter(BaseActivity activity,
                                 QuotesDetailView view,
                                 Quote quote){
        super(activity, view);
        this.view = view;
        this.quote = quote;
        this.activity = activity;
    }

    @Override
    public boolean loadLocalData() {
        // A quote whose id is 0 or negative is treated as absent and falls through to the data
        // manager.
        if(quote != null && quote.getId() > 0){
            view.showQuote(quote);
            return true;
        }

        List<Quote> quotes = AppComponents.getInstance().getDataManager().getQuotes(activity, AppComponents.getInstance().getNavigator().getSection(activity).getId());
        // Only a section with exactly one stored quote is shown; zero, two or more return false
        // and leave the view as it was.
        if(quotes != null && quotes.size() == 1){
            view.showQuote(quotes.get(0));
            return true;
        }
        return false;
    }
}
