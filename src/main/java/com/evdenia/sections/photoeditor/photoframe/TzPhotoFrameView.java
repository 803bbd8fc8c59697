/*
 * Builds its content in code: a PhotoEditorView filling the frame, with a CENTER_CROP ImageView
 * inserted as the editor's first child. Each added layer pairs an ImageLayer with an ImageView,
 * kept at the same position in two parallel lists. The view's touch listener moves the view by the
 * finger's raw screen movement and mirrors the total offset into the layer's matrix. removeLayers
 * detaches every layer view and empties both lists.
 */
package com.evdenia.sections.photoeditor.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo frame's canvas: the frame image over a background photo, with picked photos as layers
 * that a finger drags. Everything lies inside the library's editor view, which saves it.
 */
public class TzPhotoFrameView extends FrameLayout {

    private final PhotoEditorView editorView;
    private final ImageView draggableImageView;
    /**
     * The lists run in parallel: entry i of layers belongs to entry i of layerViews.
     */
    private final List<ImageLayer> layers = new ArrayList<>();
    private final List<ImageView> layerViews = new ArrayList<>();

    public TzPhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editorView = new PhotoEditorView(context);
        addView(editorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        draggableImageView = new ImageView(context);
        draggableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 makes it draw first, so it lies beneath every other child of the editor view.
        editorView.addView(draggableImageView, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public PhotoEditorView getEditorView() {
        return editorView;
    }

    public ImageView getSource() {
        return editorView.getSource();
    }

    public ImageView getDraggableImageView() {
        return draggableImageView;
    }

    public int getImageOverlayCount() {
        return layers.size();
    }

    /**
     * Adds a photo above the frame; dragging moves it.
     */
    public void addImageLayer(Bitmap bitmap) {
        final ImageLayer layer = new ImageLayer(bitmap);
        // The index is the count before adding, so the first layer gets 0.
        layer.setLayerIndex(layers.size());
        // With the identity matrix, the layer starts at its view's untranslated position.
        layer.setInitialMatrix(new Matrix());
        final ImageView view = new ImageView(getContext());
        view.setImageBitmap(bitmap);
        view.setOnTouchListener(new OnTouchListener() {
            // This state lives in the anonymous listener, so each layer tracks its own last finger
            // position.
            private float lastX;
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    layer.onTouchDown();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !layer.isLocked()) {
                    // Raw screen coordinates are used because the view moves under the finger, and
                    // view-relative ones would shift with every translation. For example, a finger
                    // moving from raw x 200 to 230 adds 30 to translationX.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    Matrix matrix = new Matrix();
                    // The matrix holds the total offset rather than the step, so the layer always
                    // matches where the view is.
                    matrix.setTranslate(v.getTranslationX(), v.getTranslationY());
                    layer.setTransformMatrix(matrix);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    layer.onTouchUp();
                }
                // Recorded on every event, including the first touch, so the first move is
                // measured from where the finger landed.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
        // Added after the background view and all earlier layers, so newer layers draw on top.
        editorView.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        layers.add(layer);
        layerViews.add(view);
    }

    /**
     * The background view and the source stay; getImageOverlayCount returns 0 afterwards.
     */
    public void removeLayers() {
        for (ImageView view : layerViews) {
            editorView.removeView(view);
        }
        layers.clear();
        layerViews.clear();
    }
}
