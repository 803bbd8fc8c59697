package com.evdenia.sections.photoeditor.editor.text;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton until issue 7 writes this screen.
 */
public class TextEditorActivity extends AppCompatActivity {
}
