/*
 * Binds the activity's toolbar field to the R.id.toolbar view, failing with an error that names
 * the field if the view is missing or is not a Toolbar; unbind does nothing.
 */
package com.evdenia.sections.photoeditor.editor.stickers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class StickerActivity_ViewBinding implements Unbinder {
  public StickerActivity_ViewBinding(StickerActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
