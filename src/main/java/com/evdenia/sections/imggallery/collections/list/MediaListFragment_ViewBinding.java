package com.evdenia.sections.imggallery.collections.list;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class MediaListFragment_ViewBinding implements Unbinder {
  public MediaListFragment_ViewBinding(MediaListFragment target, View source) {
    target.recyclerView = ib.c(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }
}
