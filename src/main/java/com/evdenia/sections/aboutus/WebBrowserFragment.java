/*
 * Shows a web page inside the app, taking its title and URL from the fragment arguments under the
 * keys AboutUsPresenter.openLink sets. onCreateView binds the WebView and reads both values, and
 * only then calls setupWebView, which needs url to be set already.
 */
package com.evdenia.sections.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.happygurupurnima.R;

public class WebBrowserFragment extends BaseFragment {

    @BindView(R.id.WebView_webview)
    WebView webview;
    String url;
    String title;

    public WebBrowserFragment() {
        getClass().getSimpleName();
    }

    public static WebBrowserFragment newInstance(Bundle bundle) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupWebView() {
        // Turns JavaScript on before any page loads. Setting a WebViewClient keeps link navigation
        // inside this WebView instead of handing it to an outside browser.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }

        });
        // With no URL in the arguments the WebView stays blank.
        if (null != url) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_browser, container, false);
        ButterKnife.bind(this, view);
        BaseActivity activity = (BaseActivity) getActivity();
        // The arguments bundle is used without a null check, so the fragment must be created with
        // a non-null bundle.
        Bundle bundle = getArguments();
        title = bundle.getString("BUNDLE_KEY_SCREEN_TITLE");
        url = bundle.getString("BUNDLE_KEY_WEBURL");

        setupWebView();
        return view;
    }

    @Override
    public String getFragmentTitle() {
        // Null until onCreateView has read the arguments, and also null when the bundle has no
        // title.
        return title;
    }
}
