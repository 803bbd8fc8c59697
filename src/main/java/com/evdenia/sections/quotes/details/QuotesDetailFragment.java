/*
 * Shows one quote full-screen on a gradient background and offers share as text, share as image,
 * copy and like from the options menu. The quote comes from the arguments under
 * "BUNDLE_KEY_QUOTE". If one is there it is rendered at once; otherwise loadQuote() runs the
 * presenter's load, whose completion calls loadLocalData(), and that calls back showQuote() to
 * store and render a quote. The quote field is state shared by rendering and the menu handlers,
 * which do nothing while it is null. The like icon is set both from renderQuote() and from
 * onCreateOptionsMenu(), because either may run first.
 */
package com.evdenia.sections.quotes.details;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.GradientBackground;
import com.google.android.navigation.GradientType;
import com.google.android.navigation.LauncherCallback;
import com.google.android.navigation.ImageCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.AppUtils;

import java.io.File;

public class QuotesDetailFragment extends  BaseFragment implements QuotesDetailView {
    String TAG = getClass().getSimpleName();
    /**
     * Also the view that is captured as a bitmap when the quote is shared as an image, so its
     * background and typeface end up in the picture.
     */
    @BindView(R.id.TextView_quote)
    TextView TextView_quote;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    /**
     * Stays null until onCreateOptionsMenu runs. showLikeState() checks for this, and the like state is
     * applied again once the menu exists.
     */
    MenuItem likeMenuItem;
    /**
     * Filled from the arguments in onCreateView or replaced by showQuote(); the menu actions read
     * it at tap time.
     */
    Quote quote = null;
    private QuotesDetailPresenter presenter;
    /**
     * Set in onCreateView and used by the presenter, the render code and every callback; it is
     * null before the view is created.
     */
    BaseActivity activity;

    /**
     * The arguments must not be null, because onCreateView reads the quote from getArguments()
     * without a check; a missing quote only triggers a load.
     */
    public static QuotesDetailFragment newInstance(Bundle args) {
        QuotesDetailFragment fragment = new QuotesDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A pull to refresh loads with the loader flag true, while the first load from onCreateView
     * passes false.
     */
    private void setupSwipeRefresh() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQuote(true);
            }
        });
    }

    /**
     * The whole render is skipped for a null quote, so the text view keeps whatever it showed
     * before.
     */
    private void renderQuote(){
        if(quote != null){
            int[] gradientColorArr = AppUtils.getGradientColors(activity);

            TextView_quote.setBackground(GradientBackground.create(gradientColorArr,GradientType.LEFT_BOTTOM_TO_RIGHT_TOP));

            TextView_quote.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));

            // The content goes through AppUtils.toSpanned, as in the list rows, but it keeps its
            // spans here instead of being turned into a trimmed String.
            TextView_quote.setText(AppUtils.toSpanned(quote.getContent()));

            // The position argument is 0 because this screen has a single item.
            showLikeState(quote.isLiked(), 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_quote_detail_fragment, menu);
        likeMenuItem = menu.findItem(R.id.action_like);

        // The adapter uses the same isLikesEnabled(activity) check to hide its favourite button, so both
        // screens agree.
        if(!AppComponents.getInstance().getNavigator().isLikesEnabled(activity)){
            likeMenuItem.setVisible(false);
        }

        if(quote != null) {
            showLikeState(quote.isLiked(),0);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_quotes_details, container, false);
        // The host must be a BaseActivity or this cast throws ClassCastException; it is set before
        // binding and before the presenter is built, since both use it.
        activity = (BaseActivity)getActivity();
        // Must run before setupSwipeRefresh() and renderQuote(), which use the bound fields; until
        // then those fields are null.
        ButterKnife.bind(this,rootView);

        setupSwipeRefresh();

        this.quote = (Quote) getArguments().getParcelable("BUNDLE_KEY_QUOTE");
        // The presenter gets the argument quote even when it is null. Its loadLocalData() then falls back to
        // the data manager.
        presenter = new QuotesDetailPresenter(activity,this, quote);
        if(this.quote != null){
            renderQuote();
        }else {
            loadQuote(false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Each destroy of this fragment asks the ad manager to show an interstitial, passing null
        // as the second argument.
        AppComponents.getInstance().getAdManager().showInterstitialAd(activity,null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every action below checks that quote is not null, so a tap before any quote has loaded
        // does nothing.
        if (item.getItemId() == R.id.action_share_as_text) {
            if(this.quote != null) {
                AppComponents.getInstance().getAnalytics().logEvent(activity,"Quotes->share as text", "Id=" + quote.getId());
                presenter.shareAsText(quote);
            }
        } else if (item.getItemId() == R.id.action_share_as_image) {
            if(this.quote != null) {

                // Posting queues the capture on the UI thread behind work already pending for the
                // view, so the text view is drawn when saveViewAsImage reads it.
                TextView_quote.post(new Runnable() {
                    @Override
                    public void run() {
                        AppComponents.getInstance().getAnalytics().logEvent(activity, "Quotes->share as image", "Id=" + quote.getId());
                        AppComponents.getInstance().getImageLoader().saveViewAsImage(activity, TextView_quote, new ImageCallback<File>() {
                            @Override
                            public void onError(Throwable error) {
                                activity.dismissSnackbar();
                                // Dismisses the snackbar shown in onStart() and points the user to the
                                // text share instead.
                                activity.showToast(16, "Something went wrong, Please share as text.");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // A null URI opens no share sheet, but the snackbar is still
                                // dismissed below.
                                Uri uri = AppComponents.getInstance().getImageLoader().getFileUri(activity,file);
                                if(uri != null){
                                    ShareActivityPayloadDto shareActivityPayloadDto = new ShareActivityPayloadDto("Share Quote As Image", "Quote", null, uri.toString(),"image/*", null, null);
                                    AppComponents.getInstance().getImageLoader().share(activity, shareActivityPayloadDto);
                                }
                                activity.dismissSnackbar();
                            }

                            @Override
                            public void onStart() {
                                // Both onError and onSuccess dismiss this snackbar, so it never
                                // outlives the capture.
                                activity.showSnackbar(16, "Creating Quotes Image Card...");
                            }
                        });
                    }
                });
            }
        } else if (item.getItemId() == R.id.action_copy) {
            if (this.quote != null) {
                AppComponents.getInstance().getAnalytics().logEvent(activity,"Quotes->copy", "Id=" + quote.getId());
                // Copies the raw content string, not the spanned text shown on screen.
                AppUtils.copyToClipboard(activity, quote.getContent());
            }
        } else if (item.getItemId() == R.id.action_like) {
            if (this.quote != null) {
                // Position is always 0 here, and showLikeState() in this class ignores it.
                presenter.toggleLike(quote,0);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showQuote(Quote quote) {
        // Replacing the field makes later menu actions act on the loaded quote rather than on the
        // argument.
        this.quote = quote;
        renderQuote();
    }

    @Override
    public String getFragmentTitle() {
        // Returns an empty title, so this screen supplies no title text of its own.
        return "";
    }

    /**
     * onComplete() calls presenter.loadLocalData() whatever success is. It therefore shows the argument quote, or a
     * single stored quote, even after a failed load.
     */
    public void loadQuote(boolean showLoader){
        presenter.loadWithCallback(showLoader, new LauncherCallback() {
            @Override
            public void onStart() {
                // The spinner turns on when the load starts and off in onComplete, before the
                // local data is shown.
                swipeContainer.setRefreshing(true);
            }

            @Override
            public void onComplete(boolean success, String... msgs) {
                swipeContainer.setRefreshing(false);
                presenter.loadLocalData();
            }
        });
    }

    @Override
    public void showLikeState(boolean isLiked, int position) {
        if(likeMenuItem == null){
            return;
        }
        // Only the icon changes; whether the item is visible is decided once in
        // onCreateOptionsMenu.
        likeMenuItem.setIcon(isLiked
                ? R.drawable.ic_action_favorite_liked
                : R.drawable.ic_action_favorite);
    }
}
