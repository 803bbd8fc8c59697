/*
 * Binds the toolbar field of ChildActivity to the view with id toolbar under the given root,
 * failing if it is missing; unbind does nothing.
 */
package com.evdenia.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class ChildActivity_ViewBinding implements Unbinder {
  public ChildActivity_ViewBinding(ChildActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
