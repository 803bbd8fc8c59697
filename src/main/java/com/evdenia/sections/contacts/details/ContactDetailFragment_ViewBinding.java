/*
 * Fills ContactDetailFragment's webview field from the inflated layout. Butterknife throws if
 * R.id.webview is missing or is not a WebView, and unbind leaves the field set.
 */
package com.evdenia.sections.contacts.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
  public ContactDetailFragment_ViewBinding(ContactDetailFragment target, View source) {
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
