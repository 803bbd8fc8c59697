/*
 * Shows one HTML page in a WebView, with like, share and refresh actions in the options menu.
 * onCreateView reads the page from the arguments under "BUNDLE_KEY_HTMLPAGE_SELECTED", builds the
 * presenter with it, and calls initWebView, which opens a loading dialog and renders through
 * loadContent. When no page was passed, refresh asks the presenter to load; its completion calls
 * presenter.loadLocalData, which hands a page back through showPage, and showPage stores it and
 * renders it. progressDialog is shared state: it is opened in initWebView and closed by page
 * finish, load error, empty content or onDestroy.
 */
package com.evdenia.sections.htmlpage.details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.nio.charset.StandardCharsets;

import com.google.android.navigation.LauncherCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.happygurupurnima.R;

public class HtmlPageDetailFragment extends BaseFragment implements HtmlPageDetailView {
    /**
     * Tag passed to the app logger when loading fails.
     */
    private final String TAG = getClass().getSimpleName();

    BaseActivity activity;
    /**
     * Null until set from the arguments or by showPage; the share and like menu branches check it
     * first.
     */
    HtmlTemplatePage htmlPage = null;
    /**
     * Set in onCreateOptionsMenu; updateFavoriteIcon writes its icon, so it relies on the menu
     * having been created.
     */
    MenuItem favoriteItem;
    private HtmlPageDetailPresenter presenter;

    /**
     * The extras become the fragment's arguments and are read back in onCreateView.
     */
    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new HtmlPageDetailFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @BindView(R.id.webview)
    WebView webview;
    /**
     * One dialog is reused for the first load and for every link the user follows.
     */
    ProgressDialog progressDialog = null;

    private void initWebView() {
        // Lets scripts in the shown markup run.
        webview.getSettings().setJavaScriptEnabled(true);
        // Shown before any load starts, so the first finish or error callback below closes it.
        progressDialog = ProgressDialog.show(activity, "", "Loading...");
        webview.setWebViewClient(new WebViewClient() {
            // Fires for each finished load, including links followed later, and closes the dialog
            // only if it is still up.
            public void onPageFinished(WebView view, String url) {

                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // A failed load shows a toast and closes the dialog so it does not stay on screen.
                Toast.makeText(activity, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();

                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (progressDialog != null) {
                    if (!progressDialog.isShowing())
                        progressDialog.show();
                }
                view.loadUrl(url);
                return true;
            }
        });

        // Scrollbars are drawn over the content instead of taking layout space.
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Called after the client is set, so its callbacks see this load. With no page yet,
        // loadContent just closes the dialog and returns.
        loadContent();
    }

    /**
     * Renders htmlPage only when it has non-empty markup. Otherwise it logs, closes the loading
     * dialog and leaves both the WebView and the title unchanged.
     */
    private void loadContent() {

        // Example: a page whose markup is "" has length 0, so the dialog closes, the failure is
        // logged and nothing is loaded.
        if (htmlPage == null || htmlPage.getPage() == null || htmlPage.getPage().length() <= 0) {
            progressDialog.dismiss();
            AppComponents.getInstance().getLogger().error(TAG, "Html Source Loading Failed.");
            return;
        }

        // A page without a title falls back to the current section's title.
        if (htmlPage.getTitle() != null) {
            activity.getSupportActionBar().setTitle(htmlPage.getTitle());
        } else {
            activity.getSupportActionBar().setTitle(AppComponents.getInstance().getNavigator().getSection(activity).getTitle());
        }
        // The charset travels in the MIME type. The markup goes as base64, so '#' and '%' in it
        // stay text.
        webview.loadData(Base64.encodeToString(htmlPage.getPage().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_htmltemplatepage_detail_fragment, menu);
        favoriteItem = menu.findItem(R.id.menu_item_like);
        // Hide like button on if like or unlike is disabled.
        if (!AppComponents.getInstance().getNavigator().isLikesEnabled(activity)) {
            favoriteItem.setVisible(false);
        }
        // The icon shows "not liked" while no page is loaded yet.
        updateFavoriteIcon(htmlPage != null && htmlPage.isLiked());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);

        // The host must be a BaseActivity; the action bar, toasts and navigator calls rely on it.
        activity = (BaseActivity) getActivity();

        // Fills webview, so it must come before initWebView.
        ButterKnife.bind(this, rootView);
        htmlPage = (HtmlTemplatePage) getArguments().getParcelable("BUNDLE_KEY_HTMLPAGE_SELECTED");
        // The presenter keeps the page as passed, which may be null; its loadLocalData branches on
        // that value.
        presenter = new HtmlPageDetailPresenter(activity, this, htmlPage);
        if (htmlPage == null) {
            // With no page in the arguments, the WebView is set up, then the fetch's callback
            // hands a page to showPage through presenter.load.
            initWebView();
            refresh(false);
        } else {
            initWebView();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Closes the dialog so it is not left showing after the fragment is destroyed.
        if (progressDialog != null) progressDialog.dismiss();
        // Leaving the detail screen triggers an interstitial ad.
        AppComponents.getInstance().getAdManager().showInterstitialAd(activity, null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.menu_item_share == item.getItemId() && htmlPage != null) {
            // share and toggleLike dereference htmlPage, so they run only once a page is set.
            presenter.share(htmlPage);
        } else if (R.id.menu_item_like == item.getItemId() && htmlPage != null) {
            presenter.toggleLike(htmlPage);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            refresh(false);
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evdenia.sections.htmlpage.details.HtmlPageDetailView#updateFavoriteIcon(boolean)
     */
    @Override
    public void updateFavoriteIcon(boolean liked) {
        // Swaps between the liked and plain favourite drawables.
        if (liked) {
            favoriteItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            favoriteItem.setIcon(R.drawable.ic_action_favorite);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.evdenia.sections.htmlpage.details.HtmlPageDetailView#showPage(com.evdenia.dtos.entity.HtmlTemplatePage)
     */
    @Override
    public void showPage(HtmlTemplatePage page) {
        // The page is stored first, because loadContent reads htmlPage.
        htmlPage = page;
        loadContent();
    }

    @Override
    public String getFragmentTitle() {
        // The title always comes from the current section, whatever page is shown.
        return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }

    public void refresh(boolean showProgressOptional) {
        // The flag is passed through unchanged. onStart does nothing, and onComplete reads local
        // data whatever the refreshed flag says.
        presenter.loadWithCallback(showProgressOptional, new LauncherCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(boolean refreshed, String... messages) {
                presenter.loadLocalData();
            }
        });
    }
}
