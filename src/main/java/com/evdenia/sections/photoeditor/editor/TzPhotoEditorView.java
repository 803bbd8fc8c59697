/*
 * Wraps a PhotoEditorView that fills this frame, so the canvas can sit in a layout while callers
 * reach the library view through getEditorView. getBitmap reads the photo straight from the
 * editor's source ImageView.
 */
package com.evdenia.sections.photoeditor.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * The photo editor's canvas: the library's editor view, whose source image the editor reads back.
 */
public class TzPhotoEditorView extends FrameLayout {

    private final PhotoEditorView editorView;

    public TzPhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editorView = new PhotoEditorView(context);
        addView(editorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PhotoEditorView getEditorView() {
        return editorView;
    }

    public ImageView getSource() {
        return editorView.getSource();
    }

    /**
     * The loaded photo; null while none is loaded.
     */
    public Bitmap getBitmap() {
        // Any other drawable type, or no drawable, gives null. The bitmap returned is the same one
        // the view displays.
        if (getSource().getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) getSource().getDrawable()).getBitmap();
        }
        return null;
    }
}
