package com.evdenia.sections.aboutus;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.google.android.navigation.BindingUtils;
import com.evdenia.happygurupurnima.R;

/**
 * Binds webview by id. The id must exist in fragment_web_browser.
 */
public class WebBrowserFragment_ViewBinding implements Unbinder {
  public WebBrowserFragment_ViewBinding(WebBrowserFragment target, View source) {
    target.webview = BindingUtils.findViewAsType(source, R.id.WebView_webview, "field 'webview'", WebView.class);
  }
}
