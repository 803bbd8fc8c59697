/*
 * Shows a WebUrl's stored HTML detail text in a WebView, with share, like and refresh menu
 * actions. onCreateView reads the WebUrl from the arguments, builds the presenter and configures
 * the WebView, which renders whatever WebUrl is present. When none was given, it asks the
 * presenter to find one, and that result arrives through setWebUrl. A progress dialog opens in
 * setupWebView and closes when a page finishes, fails or has no content; link taps reopen it and
 * load inside the same WebView. The like icon and the toolbar title follow the current WebUrl.
 */
package com.evdenia.sections.weburl.details;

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
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happygurupurnima.R;

public class WebUrlHtmlSourceFragment extends BaseFragment implements WebUrlDetailView {
    @BindView(R.id.webview)
    WebView webview;

    private final String logTag = getClass().getSimpleName();
    private WebUrlDetailPresenter presenter;
    BaseActivity activity;

    MenuItem likeItem;
    WebUrl webUrl = null;
    ProgressDialog progressDialog = null;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new WebUrlHtmlSourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupWebView() {
        webview.getSettings().setJavaScriptEnabled(true);

        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The dialog is shown before the first load; onPageFinished, onReceivedError and the
        // empty-content branch of loadHtml close it.
        progressDialog = ProgressDialog.show(activity, "", "Loading...");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                Toast.makeText(activity, "Something went wrong, Please refresh!", Toast.LENGTH_SHORT).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                // A link tap reopens the dialog if it was closed, and onPageFinished closes it
                // again.
                if (null != progressDialog && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                view.loadUrl(urlNewString);
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of passing it to another app.
                return true;
            }
        });
        loadHtml();
    }

    private void loadHtml() {
        // Only a non-null WebUrl with non-empty detail text is rendered. Otherwise the failure is
        // logged, the loading dialog closes and the WebView keeps what it had.
        if (null != webUrl && null != webUrl.getDetail() && webUrl.getDetail().length() > 0) {
            // The WebUrl's own title is used first; a null title falls back to the current
            // section's title.
            if (null != webUrl.getTitle())
                activity.getSupportActionBar().setTitle(webUrl.getTitle());
            else
                activity.getSupportActionBar().setTitle(AppComponents.getInstance().getNavigator().getSection(activity).getTitle());

            // The HTML is passed as base64, so '#' and '%' stay text, with its charset declared in
            // the MIME type.
            webview.loadData(Base64.encodeToString(webUrl.getDetail().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
        } else {
            progressDialog.dismiss();
            AppComponents.getInstance().getLogger().error(logTag, "Html Source Loading Failed.");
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
        // WebUrl yet it shows as not liked.
        setFavorite(webUrl != null && webUrl.isLiked());
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_htmlpage_detail, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // A missing argument leaves webUrl null, so setupWebView logs a failed load and reload
        // then asks the presenter for an item.
        WebUrl webUrl1 = this.webUrl = getArguments().getParcelable("BUNDLE_KEY_WEBURL");
        presenter = new WebUrlDetailPresenter(activity, this, webUrl1);
        setupWebView();

        if (null != webUrl1) {
            loadHtml();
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
        // Share and like act on a shown item only.
        if (R.id.menu_item_share == item.getItemId() && webUrl != null) {
            presenter.share(webUrl);
        } else if (R.id.menu_item_like == item.getItemId() && webUrl != null) {
            presenter.toggleLike(webUrl);
        } else if (R.id.menu_item_refresh == item.getItemId()) {
            reload(false);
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
        // Returns only the section title here, not the WebUrl's title as the internal fragment
        // does.
        return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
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

    @Override
    public void setWebUrl(WebUrl webUrl) {
        // Replaces the current item and renders it again; the like icon is not changed here.
        this.webUrl = webUrl;
        loadHtml();
    }
}
