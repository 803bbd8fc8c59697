package com.evdenia.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.evdenia.happygurupurnima.R;

public class TransparentToolbarChildActivity_ViewBinding implements Unbinder {
  public TransparentToolbarChildActivity_ViewBinding(TransparentToolbarChildActivity target,
      View source) {
    // Needs a Toolbar with id toolbar in activity_transparent_toolbar_child.
    target.toolbar = ib.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
