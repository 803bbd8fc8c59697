/*
 * Fills the fragment's recycler view and empty-message text view from the inflated list layout
 * when ButterKnife.bind runs in onCreateView. A missing id or a wrong view type makes the lookup
 * throw, and unbind() leaves both fields set.
 */
package com.evdenia.sections.quotes.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavQuotesListFragment_ViewBinding implements Unbinder {
  public FavQuotesListFragment_ViewBinding(FavQuotesListFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
