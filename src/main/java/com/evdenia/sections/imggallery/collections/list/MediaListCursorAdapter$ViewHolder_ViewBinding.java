/*
 * Fills the ViewHolder's ImageView_logo and TextView_title fields from the inflated item view by
 * id and type. The lookup throws, naming the field, when the layout lacks an id or holds another
 * view type.
 */
package com.evdenia.sections.imggallery.collections.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class MediaListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MediaListCursorAdapter$ViewHolder_ViewBinding(MediaListCursorAdapter.ViewHolder target,
      View source) {
    target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
