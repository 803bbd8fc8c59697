/*
 * Fills the contact list's recycler view and empty-message view from the inflated layout, for this
 * fragment and for its favourites subclass. Butterknife throws if either id is missing or has the
 * wrong type, and unbind clears nothing.
 */
package com.evdenia.sections.contacts.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

/**
 * Also binds FavContactListFragment, which declares no binding of its own.
 */
public class ContactListFragment_ViewBinding implements Unbinder {
  public ContactListFragment_ViewBinding(ContactListFragment target, View view) {
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    target.emptyListMsgTextView = Utils.findRequiredViewAsType(view, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
