/*
 * Looks up the favourites screen's quote list and empty-list message in the given root view and
 * stores them into the fragment's fields. Each lookup throws if the id is missing or if the view
 * there has another type.
 */
package com.evdenia.sections.favourites;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavouritesFragment_ViewBinding implements Unbinder {
  public FavouritesFragment_ViewBinding(FavouritesFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  /**
   * Unbinding leaves both fragment fields set; nothing is cleared or released here.
   */
  @Override
  public void unbind() {
  }
}
