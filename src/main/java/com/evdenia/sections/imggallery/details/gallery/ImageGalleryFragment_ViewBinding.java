/*
 * Assigns the fragment's HackyViewPager_pager field from the inflated layout by id and type. The
 * lookup throws, naming the field, when the id is missing or the view has another type.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.HackyViewPager;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
  public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
    target.HackyViewPager_pager = Utils.findRequiredViewAsType(source, R.id.HackyViewPager_pager, "field 'HackyViewPager_pager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
