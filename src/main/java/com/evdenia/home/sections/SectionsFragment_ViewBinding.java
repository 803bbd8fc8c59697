package com.evdenia.home.sections;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.navigation.BindingUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

/**
 * Binds recyclerView by id. The id must exist in fragment_quotes_sections, which I0 inflates.
 */
public class SectionsFragment_ViewBinding implements Unbinder {
  public SectionsFragment_ViewBinding(SectionsFragment target, View source) {
    target.recyclerView = BindingUtils.findViewAsType(source, R.id.RecyclerView_sections, "field 'recyclerView'", SuperRecyclerView.class);
  }
}
