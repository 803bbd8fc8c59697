/*
 * Assigns the web view from the browser layout to WebBrowserFragment.webview, failing with a
 * message naming that field if it is missing or not a WebView.
 */
package com.evdenia.sections.aboutus;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class WebBrowserFragment_ViewBinding implements Unbinder {
  public WebBrowserFragment_ViewBinding(WebBrowserFragment target, View source) {
    target.webview = Utils.findRequiredViewAsType(source, R.id.WebView_webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
