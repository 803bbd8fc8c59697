/*
 * Defines the layer change kinds NEW, ADD and DELETE, and a constructor that receives a layer, a
 * matrix and a kind.
 */
package com.evdenia.sections.photoeditor.photoframe;

import android.graphics.Matrix;

public class LayerAction {
    public enum ActionType {
        NEW,
        ADD,
        DELETE
    }
    public LayerAction(ImageLayer oldLayer, Matrix oldMatrix, ActionType action){}
}
