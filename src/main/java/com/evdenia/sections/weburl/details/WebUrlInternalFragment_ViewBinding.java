package com.evdenia.sections.weburl.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.evdenia.happygurupurnima.R;

public class WebUrlInternalFragment_ViewBinding implements Unbinder {
  public WebUrlInternalFragment_ViewBinding(WebUrlInternalFragment target, View source) {
    // Only the webview field is bound. The empty unbind leaves it assigned.
    target.webview = ib.c(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
