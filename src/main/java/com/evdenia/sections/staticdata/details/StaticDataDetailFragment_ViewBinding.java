/*
 * Binds StaticDataDetailFragment's two text views from its root view when ButterKnife.bind runs on
 * that fragment.
 */
package com.evdenia.sections.staticdata.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class StaticDataDetailFragment_ViewBinding implements Unbinder {
  public StaticDataDetailFragment_ViewBinding(StaticDataDetailFragment target, View source) {
    // findRequiredViewAsType throws when an id is missing or its view is not a TextView, so the
    // layout must hold both ids.
    target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
    target.TextView_description = Utils.findRequiredViewAsType(source, R.id.TextView_description, "field 'TextView_description'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
