/*
 * Loads the source image into a mutable bitmap and draws a CLEAR-mode stroke on its own canvas
 * wherever the finger moves, so the erased pixels become transparent in the bitmap the ImageView
 * shows. Touch points are mapped from view coordinates to bitmap pixels through the inverted image
 * matrix. Done writes the bitmap as a PNG to the cache folder and returns its file Uri under
 * CutOut's result key. A failed load ends the screen before any drawing is set up.
 */
package com.evdenia.sections.photoeditor.bgeraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity2;
import com.evdenia.happygurupurnima.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Background cut-out: shows the image of CutOut's source Uri and makes transparent what the
 * finger paints over. Done saves the result as a PNG and returns its Uri, which CutOut.getUri
 * reads.
 */
public class CutOutActivity extends BaseActivity2 {

    private static final String TAG = CutOutActivity.class.getSimpleName();
    /**
     * Width of the erasing stroke on the screen, in pixels.
     */
    private static final float STROKE_WIDTH = 60f;

    private ImageView imageView;
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out);
        setTitle(R.string.cut_out_title);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        Uri source = getIntent().getParcelableExtra(CutOut.CUTOUT_EXTRA_SOURCE);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // decodeStream gives null for data it cannot decode, and the NullPointerException from
            // copy lands in the RuntimeException catch. The copy is mutable ARGB_8888 so the
            // canvas can draw on it and cleared pixels keep their alpha.
            bitmap = BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException | RuntimeException e) {
            AppComponents.getInstance().getLogger().error(TAG, "Cut-out source not loaded: " + source, e);
            showToast(16, getString(R.string.something_went_wrong));
            // The return stops onCreate before the canvas and listeners are set up, because bitmap
            // is unusable here.
            finish();
            return;
        }
        canvas = new Canvas(bitmap);
        // CLEAR makes every covered pixel fully transparent, whatever colour the paint has.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        // Round caps let the many short segments of a drag join without gaps at the corners.
        eraser.setStrokeCap(Paint.Cap.ROUND);

        imageView = findViewById(R.id.cutOutImageView);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                erase(event);
                return true;
            }
        });
        findViewById(R.id.btnCutOutDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    /**
     * Clears the image along the finger's path, mapped from the view onto the image's pixels.
     */
    private void erase(MotionEvent event) {
        Matrix toImage = new Matrix();
        // The inverse takes view coordinates to bitmap pixels: with the image shown at scale 2, a
        // touch 100 px right of the image's left edge lands at bitmap x 50.
        imageView.getImageMatrix().invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        // On a new touch the last point is reset, so the first segment is a dot at the finger
        // instead of a line from the previous stroke's end.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = point[0];
            lastY = point[1];
        }
        // This converts the 60 px screen width into bitmap pixels so the stroke looks equally wide
        // at any zoom; at display scale 2 it becomes 30 bitmap pixels.
        eraser.setStrokeWidth(toImage.mapRadius(STROKE_WIDTH));
        canvas.drawLine(lastX, lastY, point[0], point[1], eraser);
        lastX = point[0];
        lastY = point[1];
        // The bitmap changes in place, so the view has to be told to redraw it.
        imageView.invalidate();
    }

    private void save() {
        // The timestamp gives every save its own file.
        File file = new File(getCacheDir(), "cutout_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparent pixels; the quality value has no effect on this lossless
            // format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            AppComponents.getInstance().getLogger().error(TAG, "Cut-out not saved", e);
            showToast(16, getString(R.string.something_went_wrong));
            // On failure the screen stays open, so Done can be pressed again.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CutOut.CUTOUT_EXTRA_RESULT, Uri.fromFile(file)));
        finish();
    }
}
