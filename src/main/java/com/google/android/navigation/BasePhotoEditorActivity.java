/*
 * Gives the photo editors an image picker, created in onCreate, and short-named wrappers around
 * BaseActivity's snackbar, toast, banner and screen-logging calls. It also adds a helper that
 * scales images down for use as layers. h is null until onCreate runs, so y must not be called
 * before then.
 */
package com.google.android.navigation;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.evdenia.base.BaseActivity;

import java.io.IOException;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Base of the photo editors: the image picker h, and the BaseActivity calls under the short names
 * the editors use.
 */
public abstract class BasePhotoEditorActivity extends BaseActivity {

    /**
     * Largest side of an image added as a layer; larger cut-outs are scaled down to it.
     */
    private static final int MAX_LAYER_SIZE = 1024;

    protected EasyImage h;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = new EasyImage(this);
    }

    public void r() {
        dismissSnackbar();
    }

    /**
     * Ends the editor's setup: shows the banner and logs the screen.
     */
    public void showBannerAndLogScreen() {
        addAdView();
        logScreenView();
    }

    public void t(int gravity, String message) {
        showSnackbar(gravity, message);
    }

    public void u(int gravity, String message) {
        showToast(gravity, message);
    }

    /**
     * Picks an image: 0 lets the user choose the gallery or the camera, 1 takes a photo, 2 opens
     * the gallery.
     */
    public void y(int source, String title) {
        try {
            if (source == 1) {
                h.openCameraForImage(this);
            } else if (source == 2) {
                h.openGallery(this);
            } else {
                h.openChooser(this, title);
            }
        } catch (IOException e) {
            // A picker failure becomes a toast instead of an exception.
            u(16, "Image Picker Error: " + e.getMessage());
        }
    }

    /**
     * Scales an image down so that it fits the editor as a layer.
     */
    public Bitmap x(Bitmap bitmap) {
        // Example: 2048×1024 gives a scale of 0.5 and a 1024×512 image; 800×600 gives min(1, 1.28)
        // = 1.
        float scale = Math.min(1f, (float) MAX_LAYER_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale == 1f) {
            // An image already within the limit comes back as the same object, not a copy.
            return bitmap;
        }
        // Both sides are scaled by the same factor, which keeps the aspect ratio, and filtering is
        // on.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
