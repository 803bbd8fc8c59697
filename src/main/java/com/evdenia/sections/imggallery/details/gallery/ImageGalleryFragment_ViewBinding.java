package com.evdenia.sections.imggallery.details.gallery;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.HackyViewPager;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
  public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
    target.HackyViewPager_pager = ib.c(source, R.id.HackyViewPager_pager, "field 'HackyViewPager_pager'", HackyViewPager.class);
  }
}
