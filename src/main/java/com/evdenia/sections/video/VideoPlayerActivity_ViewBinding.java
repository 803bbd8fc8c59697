/*
 * Binds VideoPlayerActivity's toolbar field to the view with that id in the source view, failing
 * with the quoted field description if the view is absent or of another type.
 */
package com.evdenia.sections.video;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
