/*
 * Looks up the title text view and the logo image view in a section row and assigns them to the
 * matching fields of a SectionsAdapter.QuotesViewHolder.
 */
package com.evdenia.home.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class SectionsAdapter$QuotesViewHolder_ViewBinding implements Unbinder {
  public SectionsAdapter$QuotesViewHolder_ViewBinding(SectionsAdapter.QuotesViewHolder target,
      View source) {
    // Each lookup throws if the id is absent or of another type, and the quoted string names the
    // field in that error.
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
