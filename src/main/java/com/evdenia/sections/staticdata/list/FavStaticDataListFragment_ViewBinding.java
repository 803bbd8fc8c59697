/*
 * Assigns the fragment's recyclerView from the RecyclerView_quotes view under the given root;
 * ButterKnife's Utils throws if that view is missing or of another type, and unbind clears
 * nothing.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavStaticDataListFragment_ViewBinding implements Unbinder {
  public FavStaticDataListFragment_ViewBinding(FavStaticDataListFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
