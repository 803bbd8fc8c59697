/*
 * Holds one bitmap layer of the photo frame together with its transform, initial and saved
 * matrices, a lock flag and a layer index.
 */
package com.evdenia.sections.photoeditor.photoframe;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageLayer {
    public Bitmap bitmap;
    private boolean locked;
    private Matrix transformMatrix = null;
    private Matrix initialMatrix;
    private Matrix savedMatrix = null;
    /**
     * Stays -1 until setLayerIndex assigns a position.
     */
    private int layerIndex = -1;

    public ImageLayer(Bitmap bitmap){
        this.bitmap = bitmap;
    }
    public void onTouchDown() {}

    public void onTouchUp() {}

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    public Matrix getInitialMatrix() {
        return initialMatrix;
    }

    public Matrix getSavedMatrix() {
        return savedMatrix;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Setters store a copy made with new Matrix(...), so later edits to the caller's matrix do not
     * reach the layer. Getters hand back the stored instance, so editing a returned matrix does
     * change the layer.
     */
    public void setTransformMatrix(Matrix transformMatrix) {
        this.transformMatrix = null;
        this.transformMatrix = new Matrix(transformMatrix);
    }

    public void setInitialMatrix(Matrix initialMatrix) {
        this.initialMatrix = null;
        this.initialMatrix = new Matrix(initialMatrix);
    }

    public void setSavedMatrix(Matrix savedMatrix) {
        this.savedMatrix = null;
        this.savedMatrix = new Matrix(savedMatrix);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }
}
