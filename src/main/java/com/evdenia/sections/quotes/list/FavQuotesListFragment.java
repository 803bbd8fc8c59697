/*
 * Lists favourite quotes with share, copy, favourite and share-as-image actions on each row, over
 * a background image loaded with Glide. onCreateView builds the presenter with a true flag and
 * wires the adapter, whose listener sends row taps to the presenter. It then calls
 * loadQuotes(false); when the load completes, loadLocalData() delivers the list through
 * showQuotes(), which fills the adapter. After a like toggle the whole list is reloaded instead of
 * the single row being updated.
 */
package com.evdenia.sections.quotes.list;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FavQuotesListFragment extends BaseFragment implements QuotesListView {

    String TAG = getClass().getSimpleName();
    private QuotesListPresenter presenter = null;
    private QuotesListAdapter adapter = null;
    BaseActivity activity;

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;


    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public.
     */
    public FavQuotesListFragment(){
        super();
    }

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new FavQuotesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView(){
        // The list uses a default LinearLayoutManager, which scrolls vertically with one quote per
        // row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new QuotesListAdapter(activity, AppComponents.getInstance());

        adapter.setListener(new QuotesListAdapter.QuoteActionListener() {

            @Override
            public void onAddFavClick(View view, Quote quote, int position) {
                // Each action animates the tapped button before it acts.
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                // The position reaches showLikeState(), which ignores it and reloads the full
                // list.
                presenter.toggleLike(quote,position);
            }

            @Override
            public void onShareClick(View view, Quote quote) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                AppComponents.getInstance().getAnalytics().logEvent(activity,"Quotes->share", "Id=" + quote.getId());
                presenter.shareAsText(quote);
            }

            @Override
            public void onCopyClick(View view, Quote quote) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                AppUtils.copyToClipboard(activity, quote.getContent());
            }

            @Override
            public void onShareAsImageClick(View view, Quote quote, TextView quoteTxtView) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);

                AppComponents.getInstance().getAnalytics().logEvent(activity,"Quotes->share as image", "Id=" + quote.getId());
                // The image is built by the navigator from the quote's plain text; toString() on
                // the Spanned drops styling, and the row's own text view is not captured.
                AppComponents.getInstance().getNavigator().saveScreenshot(activity, AppUtils.toSpanned(quote.getContent()).toString());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity)getActivity();
        ButterKnife.bind(this,rootView);

        getArguments();


        // create presenter
        presenter = new QuotesListPresenter(activity,this, true);

        // Must follow presenter creation, because the listeners call presenter. It must also come
        // before loadQuotes, because showQuotes() writes into adapter.
        setupRecyclerView();

        // The presenter and adapter already exist at this point, so the callbacks of this load can
        // safely reach both.
        loadQuotes(false);

        // The background URL comes from the navigator's app background setting, resolved through
        // the image loader.
        String url = AppComponents.getInstance().getImageLoader().getImageUrl(activity,AppComponents.getInstance().getNavigator().getAppBackground(activity));
        Glide.with(activity)
                .load(url)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // View.setBackground exists only from API 16, so older devices keep the
                        // layout's own background.
                        if (Build.VERSION.SDK_INT >= 16)
                            rootView.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        return "My Favourite Quotes";
    }


    @Override
    public void showLikeState(boolean liked, int position) {
        // Both arguments are ignored: any like change triggers a full reload through
        // loadQuotes(false).
        loadQuotes(false);
    }

    @Override
    public void showQuotes(List<Quote> quotes) {

        // A null list leaves the adapter untouched, but the refresh spinner below is still
        // stopped.
        if(quotes != null){
            adapter.setItems(quotes);
            adapter.notifyDataSetChanged();

            // The empty message text is only set here, never cleared when a later list has items.
            if(quotes.size() == 0){
                if(emptyListMsgTextView != null)
                    emptyListMsgTextView.setText(getString(R.string.fav_quote_list_content_not_found));
            }
        }

        // Runs for null, empty and filled lists alike, so the spinner never stays on after a
        // delivery.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    /**
     * skipPurge is handed to the presenter as the first argument. onComplete() calls presenter.loadLocalData()
     * regardless of success.
     */
    public void loadQuotes(boolean skipPurge){
        presenter.loadWithCallback(skipPurge, new LauncherCallback() {
            @Override
            public void onStart() {
                // The refresh indicator of the SuperRecyclerView serves as the loading spinner for
                // both the start and the end of the load.
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean success, String... msgs) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.loadLocalData();
            }
        });
    }

}
