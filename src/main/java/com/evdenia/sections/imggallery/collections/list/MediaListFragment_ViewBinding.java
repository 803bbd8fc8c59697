/*
 * Assigns the fragment's recyclerView field from the inflated layout by id, cast to
 * SuperRecyclerView. The lookup throws, naming the field, if the id is missing or the view has
 * another type.
 */
package com.evdenia.sections.imggallery.collections.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class MediaListFragment_ViewBinding implements Unbinder {
  public MediaListFragment_ViewBinding(MediaListFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
