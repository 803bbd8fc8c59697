/*
 * When ButterKnife.bind(this, rootView) runs in the fragment, it finds the quote text view and
 * swipe container in the inflated layout and stores them in its fields. Each lookup throws if the
 * id is missing or has a different type, and unbind() leaves the fields set.
 */
package com.evdenia.sections.quotes.details;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class QuotesDetailFragment_ViewBinding implements Unbinder {
  public QuotesDetailFragment_ViewBinding(QuotesDetailFragment target, View source) {
    target.TextView_quote = Utils.findRequiredViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
