/*
 * One method, so an anonymous class can implement it; files is passed along as given.
 */
package com.evdenia.sections.photoeditor.editor.stickers;

import android.view.View;

import java.util.List;

/**
 * A tap on a sticker category, with the category's image files.
 */
public interface OnStickerClickListener {

    void onStickerClick(View stickerView, List<String> files);
}
