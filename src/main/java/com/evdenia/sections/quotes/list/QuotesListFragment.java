/*
 * Shows the current section's quotes in a swipe-to-refresh list over a background image, with a
 * search box that filters them when the section allows it. The fragment builds a
 * QuotesListPresenter for the section, not limited to favourites. That presenter either shows the
 * stored quotes at once through showQuotes, or syncs first and reports back through loadQuotes'
 * callback. Row actions go to the presenter, the clipboard or the navigator. The adapter must
 * exist before the first load, and the activity field must be set before the menu or any callback
 * uses it.
 */
package com.evdenia.sections.quotes.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.LauncherCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.AppUtils;

import java.util.List;

/**
 * Lists the quotes of the current section, with search when the section enables it.
 */
public class QuotesListFragment extends BaseFragment implements QuotesListView {

    /**
     * Created in onCreateView, so the row callbacks, the search listeners and loadQuotes must not
     * run before that.
     */
    private QuotesListPresenter presenter = null;
    private QuotesListAdapter adapter = null;
    BaseActivity activity;
    SearchView searchView;

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new QuotesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuotesListAdapter(activity, AppComponents.getInstance());
        adapter.setListener(new QuotesListAdapter.QuoteActionListener() {

            @Override
            public void onAddFavClick(View view, Quote quote, int position) {
                // Every row action first plays the same animation on the tapped view, then does
                // its own work.
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                // The presenter reports the change through showLikeState with this position, so
                // only this row is bound again.
                presenter.toggleLike(quote, position);
            }

            @Override
            public void onShareClick(View view, Quote quote) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                AppComponents.getInstance().getAnalytics().logEvent(activity, "Quotes->share", "Id=" + quote.getId());
                presenter.shareAsText(quote);
            }

            @Override
            public void onCopyClick(View view, Quote quote) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                // Copies the content string as stored, without the markup stripping done for the
                // image card below.
                AppUtils.copyToClipboard(activity, quote.getContent());
            }

            @Override
            public void onShareAsImageClick(View view, Quote quote, TextView quoteTxtView) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                AppComponents.getInstance().getAnalytics().logEvent(activity, "Quotes->share as image", "Id=" + quote.getId());
                // As in the favourites list: the quote's text opens as a new text card.
                AppComponents.getInstance().getNavigator().saveScreenshot(activity, AppUtils.toSpanned(quote.getContent()).toString());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called, so neither the menu nor the search
        // box would appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Each section decides whether search is offered; when it is not, the item is still
        // inflated but hidden.
        if (AppComponents.getInstance().getNavigator().getSection(activity).isSearchContentsEnable()) {
            searchView = (SearchView) searchItem.getActionView();
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search reloads the full list, so quotes hidden by the last query
                    // come back. Returning false lets SearchView carry out its usual close.
                    loadQuotes(false);
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String queryText) {
                    // Every text change runs a new search, so the list follows the text as it is
                    // typed.
                    presenter.search(queryText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String queryText) {
                    // Clearing focus hides the keyboard on submit. The search runs again in case
                    // the text was submitted without a change event.
                    searchView.clearFocus();
                    presenter.search(queryText);
                    return true;
                }
            });
        } else {
            searchItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity) getActivity();
        // Fills recyclerView, which setupRecyclerView uses on the next lines.
        ButterKnife.bind(this, rootView);
        presenter = new QuotesListPresenter(activity, this, false);
        // The adapter must exist before loadQuotes, since showQuotes() writes into it.
        setupRecyclerView();
        // With refresh false, the stored quotes are shown directly when the whole section is
        // stored; otherwise a sync runs first.
        loadQuotes(false);

        String url = AppComponents.getInstance().getImageLoader().getImageUrl(activity,
                AppComponents.getInstance().getNavigator().getBackgroundImage(activity));
        // The section background loads asynchronously and becomes the root's background once it is
        // ready. onLoadCleared does nothing, so the last background stays.
        Glide.with(activity).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                rootView.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_myfavorites == item.getItemId()) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFragmentTitle() {
        return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * The quote was changed in place, so its row is bound again to show the new like state.
     */
    @Override
    public void showLikeState(boolean liked, int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showQuotes(List<Quote> quotes) {
        // A null list keeps the current rows, but the spinner is still stopped, so it never keeps
        // spinning after an empty lookup.
        if (quotes != null) {
            adapter.setItems(quotes);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    /**
     * onComplete() shows the stored quotes after a sync, whatever its result.
     */
    public void loadQuotes(boolean refresh) {
        // When the stored quotes are shown without a sync, neither callback method runs, and the
        // spinner is left as it is.
        presenter.loadWithCallback(refresh, new LauncherCallback() {
            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean success, String... msgs) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                // After a sync this runs whatever the result. If the stored quotes are still
                // incomplete, loadLocalData returns false without calling showQuotes, and the list
                // keeps its previous rows.
                presenter.loadLocalData();
            }
        });
    }
}
