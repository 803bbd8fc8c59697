/*
 * Binds TransparentToolbarChildActivity's toolbar field to the view with id toolbar under the
 * given root. Binding fails if it is missing. unbind does nothing.
 */
package com.evdenia.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class TransparentToolbarChildActivity_ViewBinding implements Unbinder {
  public TransparentToolbarChildActivity_ViewBinding(TransparentToolbarChildActivity target,
      View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
