/*
 * Fills QuotesListFragment's recyclerView field from its inflated root when ButterKnife.bind runs
 * on it.
 */
package com.evdenia.sections.quotes.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class QuotesListFragment_ViewBinding implements Unbinder {
  public QuotesListFragment_ViewBinding(QuotesListFragment target, View source) {
    // Throws if the layout lacks this id or if the view found there is not a SuperRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
