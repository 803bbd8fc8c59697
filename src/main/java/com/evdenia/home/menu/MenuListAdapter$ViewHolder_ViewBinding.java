/*
 * Finds the title TextView by id in the inflated row and assigns it to the holder;
 * findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.evdenia.home.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class MenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MenuListAdapter$ViewHolder_ViewBinding(MenuListAdapter.ViewHolder target, View source) {
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
