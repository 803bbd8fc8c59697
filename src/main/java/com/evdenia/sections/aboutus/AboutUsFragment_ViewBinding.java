/*
 * Assigns the list view with id recyclerView in the About Us layout to
 * AboutUsFragment.recyclerView, failing with a message naming that field if it is missing or not a
 * SuperRecyclerView.
 */
package com.evdenia.sections.aboutus;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
