package com.evdenia.sections.photoeditor.editor.stickers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.evdenia.happygurupurnima.R;

/**
 * Fills StickerActivity.toolbar from the view in source with id R.id.toolbar.
 */
public class StickerActivity_ViewBinding implements Unbinder {
  public StickerActivity_ViewBinding(StickerActivity target, View source) {
    target.toolbar = ib.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
