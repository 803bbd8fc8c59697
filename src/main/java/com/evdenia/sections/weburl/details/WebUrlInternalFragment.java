/*
 * Shows a WebUrl's page from the network in a WebView, with share, like and refresh menu actions.
 * onCreateView reads the WebUrl from the arguments, builds the presenter and sets up the WebView
 * with JavaScript, DOM storage and cache-first loading. It then loads the page, or asks the
 * presenter for a WebUrl, which arrives through setWebUrl. A file path starting with http is
 * loaded as it is; any other path goes through the image loader's URL. A progress dialog opens
 * before loading and closes when a page finishes or fails, or when nothing can load because the
 * device is offline or the path is missing.
 */
package com.evdenia.sections.weburl.details;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.LauncherCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happygurupurnima.R;

public class WebUrlInternalFragment extends BaseFragment implements WebUrlDetailView {
    @BindView(R.id.webview)
    WebView webview;

    private final String logTag = getClass().getSimpleName();
    private WebUrlDetailPresenter presenter;
    BaseActivity activity;
    MenuItem likeItem;
    WebUrl webUrl = null;
    ProgressDialog progressDialog;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new WebUrlInternalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupWebView() {
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as UTF-8.
        webview.getSettings().setDefaultTextEncodingName("utf-8");

        webview.getSettings().setDomStorageEnabled(true);
        // A cached copy is used even when it has expired, and the network only when no copy
        // exists.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        progressDialog = ProgressDialog.show(activity, "", "Loading...");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(logTag, "Finished loading URL: " + url);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                Log.e(logTag, "Error: " + description);
                Toast.makeText(activity, "Something went wrong, Please refresh!",
                        Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                Log.i(logTag, "Processing webview url click...");
                if (null != progressDialog && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Returning true after loading the URL here keeps link taps inside this WebView.
                view.loadUrl(urlNewString);
                return true;
            }
        });
        loadInternalUrl();
    }

    private void loadInternalUrl() {
        // When offline, nothing is loaded, the loading dialog closes and a toast appears. Refresh
        // can retry later.
        if (!AppComponents.getInstance().getStore().isOnline(activity)) {
            progressDialog.dismiss();
            activity.showToast(16,
                    activity.getResources().getString(R.string.offline));
        } else {
            if (null != webUrl && null != webUrl.getFilepath()) {
                if (webUrl.getFilepath().startsWith("http"))
                    webview.loadUrl(webUrl.getFilepath());
                else {
                    // Relative paths are resolved to a full URL first.
                    String pageUrl = AppComponents.getInstance().getImageLoader()
                            .getImageUrl(activity, webUrl.getFilepath());
                    webview.loadUrl(pageUrl);
                }
                // The title is set while the page starts loading, not when it finishes.
                if (null != webUrl.getTitle())
                    activity.getSupportActionBar().setTitle(webUrl.getTitle());
                else
                    activity.getSupportActionBar().setTitle(AppComponents.getInstance().getNavigator().getSection(activity).getTitle());
            } else {
                // A missing WebUrl or file path is logged, the loading dialog closes, and the page
                // stays as it was.
                progressDialog.dismiss();
                AppComponents.getInstance().getLogger().error(logTag, "Invalid internal url");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_weburl_detail_fragment, menu);
        likeItem = menu.findItem(R.id.menu_item_like);
        // When likes are disabled the item is hidden; otherwise it keeps the visibility the menu
        // resource gives it.
        boolean likeMenuFlag = AppComponents.getInstance().getNavigator().isLikesEnabled(activity);
        if (!likeMenuFlag) {
            likeItem.setVisible(likeMenuFlag);
        }
        // The menu can be built after the WebUrl arrived, so the icon is synced here; with no
        // WebUrl it shows as not liked.
        setFavorite(webUrl != null && webUrl.isLiked());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // A missing argument leaves webUrl null; setupWebView then reports it as invalid when
        // online, and reload asks the presenter for an item.
        this.webUrl = getArguments().getParcelable("BUNDLE_KEY_WEBURL");
        presenter = new WebUrlDetailPresenter(activity, this, this.webUrl);
        setupWebView();

        if (null != this.webUrl) {
            loadInternalUrl();
        } else {
            reload(false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The dialog is closed so it does not outlive the fragment, and an interstitial ad is
        // requested as the screen goes away.
        if (progressDialog != null) progressDialog.dismiss();
        AppComponents.getInstance().getAdManager().showInterstitialAd(activity, null);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share calls the navigator's shareApp rather than the presenter, so it works even before
        // any WebUrl is loaded.
        if (R.id.menu_item_share == item.getItemId()) {
            AppComponents.getInstance().getNavigator().shareApp(activity, false);
        } else if (R.id.menu_item_like == item.getItemId() && this.webUrl != null) {
            presenter.toggleLike(this.webUrl);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            // Refresh loads the current WebUrl again directly, whereas the HTML fragment asks the
            // presenter again.
            loadInternalUrl();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setFavorite(boolean flag) {
        // likeItem is assigned only in onCreateOptionsMenu, so the menu has to exist before this
        // is called.
        if (flag) {
            likeItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            likeItem.setIcon(R.drawable.ic_action_favorite);
        }
    }

    @Override
    public String getFragmentTitle() {
        // The WebUrl's title is used first, with the section title as the fallback when there is
        // no WebUrl or title.
        if (null != this.webUrl && null != this.webUrl.getTitle()) {
            return this.webUrl.getTitle();
        }
        return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }

    @Override
    public void setWebUrl(WebUrl webUrl) {
        // Replaces the current item and loads its page again, subject to the same online check.
        this.webUrl = webUrl;
        loadInternalUrl();
    }

    public void reload(boolean reloadFlag) {
        // Completion is ignored; a WebUrl that loadLocalData finds comes back through setWebUrl.
        presenter.loadWithCallback(reloadFlag, new LauncherCallback() {
            @Override
            public void onComplete(boolean reloadFlag, String... args) {
            }

            @Override
            public void onStart() {
            }
        });
    }
}
