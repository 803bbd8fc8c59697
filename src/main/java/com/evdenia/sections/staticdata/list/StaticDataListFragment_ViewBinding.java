/*
 * Assigns the fragment's recyclerView from the RecyclerView_quotes view under the given root;
 * Utils throws if it is missing or not a SuperRecyclerView, and unbind does nothing.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class StaticDataListFragment_ViewBinding implements Unbinder {
  public StaticDataListFragment_ViewBinding(StaticDataListFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
