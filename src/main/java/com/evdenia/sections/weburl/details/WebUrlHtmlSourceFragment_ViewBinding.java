/*
 * Binds WebUrlHtmlSourceFragment's webview field to the view with that id in the fragment's root,
 * throwing if it is absent or not a WebView.
 */
package com.evdenia.sections.weburl.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class WebUrlHtmlSourceFragment_ViewBinding implements Unbinder {
  public WebUrlHtmlSourceFragment_ViewBinding(WebUrlHtmlSourceFragment target, View source) {
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
