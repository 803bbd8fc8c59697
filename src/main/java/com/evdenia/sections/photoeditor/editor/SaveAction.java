/*
 * Constants only, with no fields or behaviour of their own.
 */
package com.evdenia.sections.photoeditor.editor;

/**
 * What follows a successful save in the photo editor.
 */
public enum SaveAction {
    SAVE,
    SHARE,
    FINISH_ACTIVITY
}
