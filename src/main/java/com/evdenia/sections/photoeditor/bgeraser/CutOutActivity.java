package com.evdenia.sections.photoeditor.bgeraser;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton until issue 7 writes this screen.
 */
public class CutOutActivity extends AppCompatActivity {
}
