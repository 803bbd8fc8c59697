package com.google.android.navigation;

import com.evdenia.dtos.entity.MediaFile;

import java.util.List;

/**
 * MediaView under its short method name b(...).
 */
public interface bg1 extends MediaView {

    void b(List<MediaFile> items);

    @Override
    default void showItems(List<MediaFile> items) {
        b(items);
    }
}
