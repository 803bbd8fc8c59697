/*
 * Assigns the sections list view from the fragment's layout to SectionsFragment.recyclerView, and
 * fails with a message naming that field if the view is missing or is not a SuperRecyclerView.
 */
package com.evdenia.home.sections;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class SectionsFragment_ViewBinding implements Unbinder {
  public SectionsFragment_ViewBinding(SectionsFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sections, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
