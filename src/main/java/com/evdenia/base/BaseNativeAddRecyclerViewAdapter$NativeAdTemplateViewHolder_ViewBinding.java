/*
 * Binds the native-ad holder's template field to the view with id my_template inside the given
 * root. Binding fails if that view is missing or is not a TemplateView. unbind does nothing.
 */
package com.evdenia.base;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.ads.nativetemplates.TemplateView;
import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class BaseNativeAddRecyclerViewAdapter$NativeAdTemplateViewHolder_ViewBinding implements Unbinder {
  public BaseNativeAddRecyclerViewAdapter$NativeAdTemplateViewHolder_ViewBinding(BaseNativeAddRecyclerViewAdapter.NativeAdTemplateViewHolder target,
      View source) {
    target.template = Utils.findRequiredViewAsType(source, R.id.my_template, "field 'template'", TemplateView.class);
  }

  @Override
  public void unbind() {
  }
}
