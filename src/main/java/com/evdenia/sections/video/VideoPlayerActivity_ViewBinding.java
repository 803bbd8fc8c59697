package com.evdenia.sections.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.evdenia.happygurupurnima.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    // Only the toolbar is bound here. The video view is looked up in setupPlayer.
    target.toolbar = ib.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
