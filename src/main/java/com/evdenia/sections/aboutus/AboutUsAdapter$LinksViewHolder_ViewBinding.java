package com.evdenia.sections.aboutus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.navigation.BindingUtils;
import com.evdenia.happygurupurnima.R;

/**
 * Fills TextView_title by view id. The id must exist in sociallink_list_item.
 */
public class AboutUsAdapter$LinksViewHolder_ViewBinding implements Unbinder {
  public AboutUsAdapter$LinksViewHolder_ViewBinding(AboutUsAdapter.LinksViewHolder target,
      View source) {
    target.TextView_title = BindingUtils.findViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
  }
}
