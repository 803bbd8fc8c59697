/*
 * Looks up the title and description TextViews in a row view and assigns them to the given view
 * holder; ButterKnife's Utils throws if either is absent or not a TextView, and unbind resets
 * nothing.
 */
package com.evdenia.sections.staticdata.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class StaticDataListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StaticDataListAdapter$ViewHolder_ViewBinding(StaticDataListAdapter.ViewHolder target,
      View source) {
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_description = Utils.findRequiredViewAsType(source, R.id.TextView_description, "field 'TextView_description'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
