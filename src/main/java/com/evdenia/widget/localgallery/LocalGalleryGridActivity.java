package com.evdenia.widget.localgallery;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Skeleton until issue 6 writes this screen.
 */
public class LocalGalleryGridActivity extends AppCompatActivity {
}
