package com.evdenia.sections.audio;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton until issue 6 writes this screen.
 */
public class RingtoneActivity extends AppCompatActivity {
}
