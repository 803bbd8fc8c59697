/*
 * Assigns the fragment's seven view fields from the inflated layout, each looked up by id and cast
 * to its type: the share, like and edit buttons, the PhotoView, the speech panel and its two
 * buttons. Each lookup throws, naming the field, when the id is missing or the view has another
 * type, so the layout must contain all seven.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source) {
    target.fabShareImage = Utils.findRequiredViewAsType(source, R.id.fabShareImage, "field 'fabShareImage'", FloatingActionButton.class);
    target.fabLikeImage = Utils.findRequiredViewAsType(source, R.id.fabLikeImage, "field 'fabLikeImage'", FloatingActionButton.class);
    target.fabEditImage = Utils.findRequiredViewAsType(source, R.id.fabEditImage, "field 'fabEditImage'", FloatingActionButton.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    target.LinearLayout_speech = Utils.findRequiredViewAsType(source, R.id.LinearLayout_speech, "field 'LinearLayout_speech'", LinearLayout.class);
    target.ImageButton_playSound = Utils.findRequiredViewAsType(source, R.id.ImageButton_playSound, "field 'ImageButton_playSound'", FloatingActionButton.class);
    target.ImageButton_openWritingPad = Utils.findRequiredViewAsType(source, R.id.ImageButton_openWritingPad, "field 'ImageButton_openWritingPad'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
  }
}
