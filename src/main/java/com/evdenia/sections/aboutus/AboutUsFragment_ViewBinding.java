package com.evdenia.sections.aboutus;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.navigation.BindingUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

/**
 * Binds recyclerView by the id recyclerView, which must exist in fragment_about_us.
 */
public class AboutUsFragment_ViewBinding implements Unbinder {
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    target.recyclerView = BindingUtils.findViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }
}
