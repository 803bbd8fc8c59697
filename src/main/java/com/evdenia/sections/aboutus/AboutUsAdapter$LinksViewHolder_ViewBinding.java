/*
 * Looks up the title text view in a social link row and assigns it to
 * AboutUsAdapter.LinksViewHolder.TextView_title, failing with a message naming that field if it is
 * missing or of the wrong type.
 */
package com.evdenia.sections.aboutus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class AboutUsAdapter$LinksViewHolder_ViewBinding implements Unbinder {
  public AboutUsAdapter$LinksViewHolder_ViewBinding(AboutUsAdapter.LinksViewHolder target,
      View source) {
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
