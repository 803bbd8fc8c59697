/*
 * Fills the six view fields of a quote row holder from the inflated row: the quote text, the
 * author text, and the share, copy, favourite and share-as-image buttons. Any missing id or
 * mismatched type throws during lookup, and unbind() changes nothing.
 */
package com.evdenia.sections.quotes.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class QuotesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuotesListAdapter$ViewHolder_ViewBinding(QuotesListAdapter.ViewHolder target,
      View source) {
    // This runs once for each holder, from ButterKnife.bind in the ViewHolder constructor, not on
    // every bindItem call, so the fields stay the same while the row is recycled.
    target.TextView_quote = Utils.findRequiredViewAsType(source, R.id.TextView_quote, "field 'TextView_quote'", TextView.class);
    target.TextView_by = Utils.findRequiredViewAsType(source, R.id.TextView_by, "field 'TextView_by'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageView.class);
    target.copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field 'copyBtn'", ImageView.class);
    target.addFavBtn = Utils.findRequiredViewAsType(source, R.id.addFavBtn, "field 'addFavBtn'", ImageView.class);
    target.shareAsImageBtn = Utils.findRequiredViewAsType(source, R.id.shareAsImageBtn, "field 'shareAsImageBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
