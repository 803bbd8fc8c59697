/*
 * Lets a presenter hand a screen the media files to display.
 */
package com.google.android.navigation;

import com.evdenia.dtos.entity.MediaFile;

import java.util.List;

/**
 * A screen that shows media files.
 */
public interface MediaView extends BaseView {

    void showItems(List<MediaFile> items);
}
