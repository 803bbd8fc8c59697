/*
 * Copies the view with id webview from the inflated layout into HtmlPageDetailFragment.webview;
 * ButterKnife fails the bind if it is missing or not a WebView, and unbind releases nothing.
 */
package com.evdenia.sections.htmlpage.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class HtmlPageDetailFragment_ViewBinding implements Unbinder {
    public HtmlPageDetailFragment_ViewBinding(HtmlPageDetailFragment target, View source) {
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
