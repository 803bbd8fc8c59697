/*
 * Shows one media file's image under a finger-drawing layer and lets the user wipe the strokes or
 * save the whole pad as one image. onCreateView picks the media file from the arguments or the
 * current section, loads its image with Glide, and wires the clear button to DrawingView.clear and
 * the save button to save(). save hands the pad's frame layout to the image loader, which answers
 * through a callback: on success the file is scanned and an analytics event logged, on failure the
 * error is logged, and both end in a toast. getFragmentTitle reads mediaFile, so it needs
 * onCreateView to have run first.
 */
package com.google.android.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;

import java.io.File;
import java.util.List;

/**
 * Writing pad (1123): drawing with a finger over the section's image; clear wipes the drawing, save
 * stores image and drawing as one picture in the creations folder.
 */
public class WritingPadFragment extends BaseFragment {

    /**
     * Set in onCreateView and used later by the save callbacks; it stays null until the view is
     * created.
     */
    BaseActivity activity;
    private MediaFile mediaFile;
    private DrawingView drawingView;

    /**
     * The bundle becomes the fragment's arguments, which onCreateView reads to pick the media
     * file.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new WritingPadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The media file handed over under BUNDLE_KEY_IMAGEGALLERY_SELECTED, else the current section's
     * first one (a single-item section).
     */
    static MediaFile getSelectedMediaFile(Context context, Bundle params) {
        // Only the key's presence is checked, so a bundle holding the key wins over the section
        // fallback whatever its value.
        if (params != null && params.containsKey("BUNDLE_KEY_IMAGEGALLERY_SELECTED")) {
            return params.getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        }
        // Otherwise the current section's media files are loaded; files.get(0) throws if that
        // section has none.
        List<MediaFile> files = AppComponents.getInstance().getDataManager().getMediaFiles(context,
                AppComponents.getInstance().getNavigator().getSection(context).getId());
        return files.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_writing_pad, container, false);
        // Cast without a check, so the hosting activity must be a BaseActivity.
        activity = (BaseActivity) getActivity();
        // Must be resolved before the Glide load below uses its url and before getFragmentTitle is
        // asked.
        mediaFile = getSelectedMediaFile(activity, getArguments());
        drawingView = rootView.findViewById(R.id.DrawingView_pad);

        // The image loader turns the file's stored url into the address Glide loads into the image
        // view inside the pad.
        Glide.with(activity)
                .load(AppComponents.getInstance().getImageLoader().getImageUrl(activity, mediaFile.getUrl()))
                .into((ImageView) rootView.findViewById(R.id.ImageView_padImage));

        rootView.findViewById(R.id.Button_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawingView.clear();
            }
        });
        rootView.findViewById(R.id.Button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return rootView;
    }

    /**
     * Draws the pad (image and drawing) into a new file of the creations folder.
     */
    private void save() {
        // The whole FrameLayout_pad is captured, so the saved picture holds the loaded image and
        // the strokes together; isEmpty is not consulted, so an untouched pad saves the bare
        // image.
        final ImageLoader imageLoader = AppComponents.getInstance().getImageLoader();
        imageLoader.saveViewAsImage(activity, rootView.findViewById(R.id.FrameLayout_pad), new ImageCallback<File>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable error) {
                AppComponents.getInstance().getLogger().error("WritingPad", "Save failed", error);
                activity.showToast(16, activity.getString(R.string.writing_pad_not_saved));
            }

            @Override
            public void onSuccess(File file) {
                // The saved file goes back to the image loader to be scanned, then the save is
                // logged with the media file's id.
                imageLoader.scanFile(activity, file);
                AppComponents.getInstance().getAnalytics().logEvent(activity, "WritingPad->saved", "Id=" + mediaFile.getId());
                activity.showToast(16, activity.getString(R.string.writing_pad_saved));
            }
        });
    }

    @Override
    public String getFragmentTitle() {
        // Reads the field set in onCreateView; asked before that, mediaFile is still null.
        return mediaFile.getTitle();
    }

    /**
     * A transparent view that keeps the finger's strokes as one path.
     */
    public static class DrawingView extends View {

        /**
         * One path holds every stroke: each ACTION_DOWN starts a new sub-path with moveTo, so
         * strokes stay apart and onDraw paints them all in one call.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public DrawingView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // Six density-independent pixels, so the line has the same physical thickness on every
            // screen; at density 2 the stroke is 12 pixels wide.
            paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Other actions such as ACTION_UP add no point but are still redrawn and consumed;
            // returning true is what makes the view receive the MOVE events that follow a DOWN.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }

        /**
         * Empties the path so onDraw paints nothing, and isEmpty returns true until the next
         * touch.
         */
        public void clear() {
            path.reset();
            invalidate();
        }

        public boolean isEmpty() {
            return path.isEmpty();
        }
    }
}
