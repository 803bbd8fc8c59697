/*
 * Fills a contact row holder's title and detail fields from its inflated row view. Butterknife
 * throws if R.id.TextView_title or R.id.TextView_detail is missing or is not a TextView, and
 * unbind leaves both fields set.
 */
package com.evdenia.sections.contacts.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class ContactListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ContactListAdapter$ViewHolder_ViewBinding(ContactListAdapter.ViewHolder target, View view) {
    target.TextView_title = Utils.findRequiredViewAsType(view, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_detail = Utils.findRequiredViewAsType(view, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
