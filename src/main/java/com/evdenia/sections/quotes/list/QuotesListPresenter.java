/*
 * Supplies quotes from the local store to a QuotesListView: either the current section's quotes
 * or, when favoritesOnly is set, the liked ones. BasePresenter calls loadLocalData to decide
 * whether a sync is needed, while search sends filtered results straight to the view.
 */
package com.evdenia.sections.quotes.list;

import com.google.android.navigation.BaseQuotesPresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Quote;

import java.util.List;

/**
 * Loads, searches, likes and shares the quotes of the current section, or the liked ones.
 */
public class QuotesListPresenter extends BaseQuotesPresenter {

    QuotesListView view;
    BaseActivity activity;
    /**
     * Fixed at construction; QuotesListFragment passes false.
     */
    boolean favoritesOnly;

    public QuotesListPresenter(BaseActivity activity, QuotesListView view, boolean favoritesOnly) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.favoritesOnly = favoritesOnly;
    }

    /**
     * Favourites are always shown, so an empty list shows its message; a section's quotes count
     * only when all of them are stored.
     */
    @Override
    public boolean loadLocalData() {
        if (favoritesOnly) {
            List<Quote> quotes = AppComponents.getInstance().getDataManager().getFavouriteQuotes(activity);
            view.showQuotes(quotes);
            // An empty favourites list still reaches the view, so it can show its message, but
            // returns false, which makes BasePresenter sync.
            return !quotes.isEmpty();
        }
        List<Quote> quotes = AppComponents.getInstance().getDataManager().getQuotes(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId());
        // Example: a section declaring 20 items with 15 stored returns false and shows nothing, so
        // the caller syncs; with 20 stored, the quotes are shown.
        if (quotes.isEmpty() || AppComponents.getInstance().getNavigator().getSection(activity).getItemCount() > quotes.size()) {
            return false;
        }
        view.showQuotes(quotes);
        return true;
    }

    public void search(String query) {
        if (query != null) {
            // The search always covers the section's quotes, even when favoritesOnly is set. The
            // query is trimmed first, so "  love " searches "love".
            view.showQuotes(AppComponents.getInstance().getDataManager().searchQuotes(activity,
                    AppComponents.getInstance().getNavigator().getSection(activity).getId(), query.trim()));
        }
    }
}
