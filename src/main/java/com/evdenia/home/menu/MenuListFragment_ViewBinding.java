/*
 * Fills MenuListFragment's recycler view field from the inflated layout when the binding is built.
 * Butterknife's findRequiredViewAsType throws if RecyclerView_sections is missing or is not a
 * SuperRecyclerView, and unbind leaves the field set.
 */
package com.evdenia.home.menu;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class MenuListFragment_ViewBinding implements Unbinder {
  public MenuListFragment_ViewBinding(MenuListFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sections, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
