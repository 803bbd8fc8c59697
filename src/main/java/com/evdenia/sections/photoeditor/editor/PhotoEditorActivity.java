/*
 * Runs a photo editing screen. It loads a source image from an http URL or a local path, or waits
 * on the image picker when the path starts with CAPTURE_IMAGE, and lets the user add text, emoji,
 * stickers, brush strokes, filters and blended overlays through a PhotoEditor bound to the editor
 * view. Tool taps go through onClick. The text and sticker tools start child activities whose
 * results come back to onActivityResult under request codes 54 and 56, and CutOut results are read
 * under 368. The fields imagePath, currentBitmap and imageChanged tie saving to overlays: overlays
 * blend into currentBitmap, and a save replaces the source with the flattened file and clears
 * imageChanged. The filter and overlay panels slide by rewriting ConstraintSet anchors, and their
 * visibility flags decide what onBackPressed does.
 */
package com.evdenia.sections.photoeditor.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import com.google.android.navigation.FontQuery;
import com.google.android.navigation.BasePhotoEditorActivity;
import com.google.android.navigation.EditorBackground;
import com.bumptech.glide.request.target.CustomTarget;
import androidx.transition.TransitionManager;
import com.google.android.navigation.FilterListener;
import ja.burhanrashid52.photoeditor.SaveSettings;
import com.google.android.navigation.FilterViewAdapter;
import com.google.android.navigation.OverlayListener;
import com.google.android.navigation.LauncherCallback;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import com.google.android.navigation.OverlayAdapter;
import com.google.android.play.core.splitcompat.SplitCompat;
import ja.burhanrashid52.photoeditor.ViewType;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.transition.ChangeBounds;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.AppSticker;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.happygurupurnima.R;
import com.evdenia.sections.photoeditor.bgeraser.CutOut;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.sections.photoeditor.editor.text.TextEditorActivity;
import com.evdenia.sections.photoeditor.editor.text.TextEditorPayload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public class PhotoEditorActivity extends BasePhotoEditorActivity
        implements OnPhotoEditorListener, View.OnClickListener, BrushFragment.BrushListener, EraserFragment.EraserListener,
        EmojiFragment.EmojiListener, FilterListener, OverlayListener {

    private static final String TAG = PhotoEditorActivity.class.getSimpleName();
    /**
     * These are set in onEditTextChangeListener() when a text view is tapped, and read when the text editor returns in
     * edit mode. The view is this screen's own, so it goes with the screen.
     */
    public View selectedView;
    /**
     * Holds the typeface of the last tapped text view. Because it is static, every instance of
     * this activity shares one value.
     */
    public static Typeface selectedTypeface;


    private FilterViewAdapter filterAdapter = null;
    private OverlayAdapter overlayAdapter = null;
    PhotoEditor photoEditor;
    private TzPhotoEditorView photoEditorView;
    private RecyclerView overlayRecyclerView;
    private RecyclerView filterRecyclerView;
    private ConstraintLayout rootLayout;
    /**
     * True while the filter panel is slid in. Only toggleFilterPanel writes it, and onBackPressed
     * reads it so that back closes the panel before it asks about leaving.
     */
    private boolean filterPanelVisible;
    /**
     * Same role as filterPanelVisible, for the overlay panel. toggleOverlayPanel does not change
     * it when it refuses to open.
     */
    private boolean overlayPanelVisible;
    /**
     * Starts as the BUNDLE_KEY_URL extra, which can be an http URL, a local file path or a value
     * starting with CAPTURE_IMAGE. A successful save replaces it with the saved path. A CutOut
     * result in capture mode sets it to "", so later checks no longer see capture mode and
     * saveImage makes a new file.
     */
    private String imagePath;
    private EmojiFragment emojiFragment;
    private BrushFragment brushFragment;
    private EraserFragment eraserFragment;
    /**
     * Shared by both panel toggles. Each call re-clones it from rootLayout, so it always starts
     * from the layout's current constraints.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    private String screenTitle = "Photo Editor";
    /**
     * Starts empty, so onCreate always reaches loadStickers. It is then filled from getOverlays
     * and handed to overlayAdapter.
     */
    List<AppSticker> stickers = new ArrayList<>();


    /**
     * Base image for overlay blending. The first overlay fills it from
     * photoEditorView.getBitmap(), and a save replaces it with the decoded saved file. The blended
     * result is shown but not stored back here, so a second overlay blends onto this same base and
     * replaces the first on screen.
     */
    Bitmap currentBitmap = null;
    /**
     * Set by a filter pick and cleared by a successful save. While it is true, toggleOverlayPanel
     * shows the save dialog instead of opening.
     */
    boolean imageChanged = false;

    /**
     * Makes a new bitmap with bitmap1's size and config and draws bitmap1 onto it unchanged. It
     * then stretches bitmap2 to that exact size and draws it on top at partial alpha, so the
     * output always has bitmap1's dimensions. For example, a 1080x1920 photo with a 500x500
     * overlay gives 1080x1920, with the overlay stretched across the whole image. Neither input
     * bitmap is drawn on.
     */
    private Bitmap blendBitmaps(Bitmap bitmap1, Bitmap bitmap2) {

        int width = bitmap1.getWidth();
        int height = bitmap1.getHeight();

        Bitmap mCurrentBitmap = Bitmap.createBitmap(width, height, bitmap1.getConfig());

        Canvas canvas = new Canvas(mCurrentBitmap);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bitmap1, matrix, null);


        // Passing false as the filter argument turns off bilinear filtering, so a small overlay
        // stretched over a large photo can look blocky.
        Bitmap mOverlayBitmap = Bitmap.createScaledBitmap(bitmap2, width, height, false);

        Paint paint = new Paint();
        // Alpha 85 of 255 is about 33 percent, so the photo stays clearly visible under the
        // overlay.
        paint.setAlpha(85);
        canvas.drawBitmap(mOverlayBitmap, matrix, paint);

        return mCurrentBitmap;
    }

    /**
     * Must run after setContentView, because it looks up views in activity_edit_image. Every tool
     * button sends its taps to onClick. The sticker and overlay buttons are shown only when the
     * data manager returns at least one item of that kind, and are removed from the layout (GONE)
     * otherwise.
     */
    private void initViews() {

        findViewById(R.id.LinearLayout_toolsBtnText).setOnClickListener(this);
        findViewById(R.id.LinearLayout_toolsBtnFilter).setOnClickListener(this);
        findViewById(R.id.LinearLayout_toolsBtnEmoji).setOnClickListener(this);
        LinearLayout stickerButton = findViewById(R.id.LinearLayout_toolsBtnSticker);
        stickerButton.setOnClickListener(this);
        LinearLayout overlayButton = findViewById(R.id.LinearLayout_toolsBtnOverlays);
        overlayButton.setOnClickListener(this);
        findViewById(R.id.fabSaveImage).setOnClickListener(this);
        findViewById(R.id.fabShareImage).setOnClickListener(this);

        findViewById(R.id.btnBrush).setOnClickListener(this);
        findViewById(R.id.btnEraser).setOnClickListener(this);
        findViewById(R.id.btnAddYourImage).setOnClickListener(this);
        findViewById(R.id.btnUndo).setOnClickListener(this);
        findViewById(R.id.btnRedo).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);

        photoEditorView = findViewById(R.id.photoEditorView);

        filterRecyclerView = findViewById(R.id.rvFilterView);
        overlayRecyclerView = findViewById(R.id.rvOverlayView);

        rootLayout = findViewById(R.id.rootView);
        rootLayout.setBackground(EditorBackground.create());

        if (AppComponents.getInstance().getDataManager().getStickers(this).size() > 0) {
            stickerButton.setVisibility(View.VISIBLE);
        } else {
            stickerButton.setVisibility(View.GONE);
        }

        if (AppComponents.getInstance().getDataManager().getOverlays(this).size() > 0) {
            overlayButton.setVisibility(View.VISIBLE);
        } else {
            overlayButton.setVisibility(View.GONE);
        }
    }

    /**
     * Needs overlayAdapter to exist, which is why onCreate calls it after building the adapter. If
     * the cached overlay list is null or empty, it starts syncAppData and re-reads the list only
     * when the sync reports success. After a failed sync the adapter keeps whatever it had. A
     * non-empty cache goes straight to the adapter.
     */
    private void loadStickers() {
        stickers = AppComponents.getInstance().getDataManager().getOverlays(this);

        if (stickers == null || stickers.size() == 0) {
            AppComponents.getInstance().getStore().syncAppData(this, new LauncherCallback() {
                @Override
                public void onComplete(boolean isSuccessful, String... messages) {

                    if (isSuccessful) {
                        stickers = AppComponents.getInstance().getDataManager().getOverlays(PhotoEditorActivity.this);
                        overlayAdapter.setOverlays(stickers);
                    }
                }

                @Override
                public void onStart() {

                }

            });
        } else {
            overlayAdapter.setOverlays(stickers);

        }
    }

    /**
     * A null payload becomes a new TextEditorPayload, which means "add new text". The edited
     * payload comes back to onActivityResult under request code 54, where isEditMode() chooses
     * between addText and editText.
     */
    private void openTextEditor(TextEditorPayload payloadDto) {
        Intent textEditorIntent = new Intent(this, TextEditorActivity.class);

        if (payloadDto == null) {
            payloadDto = new TextEditorPayload();
        }

        textEditorIntent.putExtra("PAYLOAD", payloadDto);
        startActivityForResult(textEditorIntent, 54);
    }

    /**
     * Writes the edited image and then acts on the given SaveAction. Without write permission it
     * asks for permission and returns, and the permission callback calls saveImage again with the
     * same action once permission is granted. After a successful save: imagePath becomes the saved
     * path, the decoded file becomes both the source and currentBitmap, imageChanged is cleared
     * and the file is scanned. Then FINISH_ACTIVITY closes the screen, SHARE shares and closes it,
     * and SAVE stays on the screen.
     */
    @SuppressLint("MissingPermission")
    private void saveImage(SaveAction action) {

        boolean isPermissionGranted = true;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = false;
            requestPermission(102, "Please provide permission to download Media.", new BaseActivity.PermissionCallback() {
                @Override
                public void onResult(boolean permissionGranted, int requestCode) {
                    if (permissionGranted) {

                        saveImage(action);
                    } else {
                        Toast.makeText(PhotoEditorActivity.this, "Please provide permission for Image 'Write to storage'", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        // This early return means the save runs only through the permission callback after a
        // grant, not twice.
        if (!isPermissionGranted) {
            return;
        }

        t(16, "Please wait...");

        try {
            File imageFile = null;

            // A non-blank local path is overwritten in place. For example,
            // "/storage/emulated/0/Pictures/a.jpg" is reused. An http URL, a CAPTURE_IMAGE value,
            // an empty string or null gets a new file in the image loader's storage directory
            // instead.
            if (imagePath != null && imagePath.trim().length() > 0 && !imagePath.trim().startsWith("http") && !imagePath.trim().startsWith("CAPTURE_IMAGE")) {
                imageFile = new File(imagePath);
            } else {
                imageFile = AppComponents.getInstance().getImageLoader().createImageFile(AppComponents.getInstance().getImageLoader().getStorageDir(PhotoEditorActivity.this), PhotoEditorActivity.this);
            }

            if (imageFile == null) {
                r();
                AppComponents.getInstance().getLogger().error(TAG, "createEmptyImageFile::null");
                return;
            }
            final File finalImageFile = imageFile;

            SaveSettings.Builder bldr = new SaveSettings.Builder();
            // With clear-views enabled, the editor removes its added text, emoji and image views
            // after saving. The decoded file set as the source in onSuccess then carries them as
            // pixels.
            bldr.setClearViewsEnabled(true);
            bldr.setTransparencyEnabled(true);

            SaveSettings saveSettings = bldr.build();

            // The save writes over the old file only once the new image is ready, so a failed save
            // leaves the old one in place.
            photoEditor.saveAsFile(imageFile.getAbsolutePath(), saveSettings, new PhotoEditor.OnSaveListener() {

                @Override
                public void onSuccess(String SavedImagePath) {
                    // A null path is only logged. imagePath, currentBitmap and imageChanged stay
                    // as they were, and no follow-up action runs.
                    if (SavedImagePath == null) {
                        AppComponents.getInstance().getLogger().error(TAG, "Saved imagePath::null");
                        return;
                    }
                    imagePath = SavedImagePath;

                    // Setting the saved file as the source flattens the edits into it. That is the
                    // state toggleOverlayPanel waits for before overlays can be blended.
                    currentBitmap = BitmapFactory.decodeFile(SavedImagePath);
                    photoEditorView.getSource().setImageBitmap(currentBitmap);
                    PhotoEditorActivity.this.r();
                    PhotoEditorActivity.this.u(16, "Image Saved Successfully");

                    AppComponents.getInstance().getImageLoader().scanFile(PhotoEditorActivity.this, finalImageFile);
                    // Together with the editor's views being cleared, this lets the next
                    // toggleOverlayPanel(true) call open the panel.
                    imageChanged = false;

                    if (action == SaveAction.FINISH_ACTIVITY) {
                        finish();
                        AppComponents.getInstance().getAdManager().showInterstitialAd(PhotoEditorActivity.this, null);
                    } else if (action == SaveAction.SHARE) {
                        // imagePath has just been set to the saved path, so the shared URI points
                        // at the file that was written.
                        Uri imageUri = AppComponents.getInstance().getImageLoader().getFileUri(PhotoEditorActivity.this, new File(imagePath));
                        ShareActivityPayloadDto payloadActivityDto = new ShareActivityPayloadDto("Share via:", null, null, imageUri.toString(), "image/*", null, "Creations Gallery");
                        AppComponents.getInstance().getImageLoader().share(PhotoEditorActivity.this, payloadActivityDto);
                        finish();
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    PhotoEditorActivity.this.r();
                    PhotoEditorActivity.this.u(16, "Failed to save Image");

                }
            });

        } catch (Exception e) {
            // Only exceptions thrown before the asynchronous save call is made arrive here.
            // Failures reported later go to the onFailure() callback instead.
            r();
            Toast.makeText(this, e.toString() + "Error", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * SplitCompat.installActivity has to run after super.attachBaseContext, so that this activity
     * can use code and resources from installed split modules.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.installActivity(this);
    }

    /**
     * Save calls saveImage with FINISH_ACTIVITY, so the screen closes only after the save
     * succeeds. A failed save leaves the user on the screen. Discard finishes without saving, and
     * Cancel only closes the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_save_image));

        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImage(SaveAction.FINISH_ACTIVITY);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Save uses SaveAction.SAVE, so the screen stays open and the user taps the overlay tool again
     * afterwards. This dialog has no Discard choice.
     */
    private void showSaveBeforeOverlayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_save_image_before_overlay));

        builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveImage(SaveAction.SAVE);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Back closes the filter panel first, then the overlay panel. Only when neither is open does
     * it ask to save, and it asks only if photoEditor.isCacheEmpty() is false.
     */
    @Override
    public void onBackPressed() {
        if (filterPanelVisible) {
            toggleFilterPanel(false);
        } else if (overlayPanelVisible) {
            toggleOverlayPanel(false);
        } else {

            if (!photoEditor.isCacheEmpty()) {
                showExitDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getScreenName() {
        return screenTitle;
    }



    /**
     * Showing the panel anchors its start and end to the parent's start and end, so it spans the
     * width. Hiding it anchors its start to the parent's end and drops the end link, which puts it
     * just past the right edge. beginDelayedTransition has to come before applyTo so the change is
     * animated over 350 ms with a mild overshoot; in the other order it would jump without
     * animation.
     */
    void toggleFilterPanel(boolean show) {
        filterPanelVisible = show;
        // Cloning first keeps every other constraint in rootLayout as it is, so only the
        // recycler's horizontal anchors change.
        constraintSet.clone(rootLayout);

        if (show) {
            // Clearing START removes the hidden-state link from start to the parent's end before
            // the new start link is made.
            constraintSet.clear(filterRecyclerView.getId(), ConstraintSet.START);
            constraintSet.connect(filterRecyclerView.getId(),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START);

            constraintSet.connect(filterRecyclerView.getId(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END);

        } else {
            constraintSet.connect(filterRecyclerView.getId(),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END);


            constraintSet.clear(filterRecyclerView.getId(), ConstraintSet.END);
        }

        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Slides overlayRecyclerView the same way toggleFilterPanel slides the filter list, after the
     * guard below.
     */
    void toggleOverlayPanel(boolean show) {
        // Opening the panel is refused, and the save dialog shown instead, while photoEditor.isCacheEmpty()
        // is false or a filter has set imageChanged. Overlays blend into the source bitmap, and a
        // save makes the saved, flattened image that source. Closing the panel is never blocked.
        if (show && (!photoEditor.isCacheEmpty() || imageChanged)) {
            showSaveBeforeOverlayDialog();
            return;
        }
        overlayPanelVisible = show;
        constraintSet.clone(rootLayout);

        if (show) {
            constraintSet.clear(overlayRecyclerView.getId(), ConstraintSet.START);
            constraintSet.connect(overlayRecyclerView.getId(),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START);

            constraintSet.connect(overlayRecyclerView.getId(),
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END);

        } else {
            constraintSet.connect(overlayRecyclerView.getId(),
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END);


            constraintSet.clear(overlayRecyclerView.getId(), ConstraintSet.END);
        }

        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
        constraintSet.applyTo(rootLayout);
    }


    /**
     * The order matters. initViews needs the content view. The adapters need the recycler views
     * that initViews found. PhotoEditor needs the editor view. The eraser fragment reads the
     * eraser size from the built photoEditor. loadStickers needs overlayAdapter. A missing extras
     * bundle is not handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponents.getInstance().getNavigator().setFullScreen(this);

        setContentView(R.layout.activity_edit_image);
        Bundle bundles = getIntent().getExtras();
        screenTitle = bundles.getString("BUNDLE_KEY_SCREEN_TITLE");

        initViews();

        emojiFragment = new EmojiFragment();

        emojiFragment.setEmojiListener(this);

        //Adapter for filters
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        filterAdapter = new FilterViewAdapter(this);
        filterRecyclerView.setLayoutManager(filterLayoutManager);
        filterRecyclerView.setAdapter(filterAdapter);


        LinearLayoutManager overlayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        overlayAdapter = new OverlayAdapter(this, this);
        overlayRecyclerView.setLayoutManager(overlayLayoutManager);
        overlayRecyclerView.setAdapter(overlayAdapter);


        // With pinch text scaling on, added text views can be resized with two fingers as well as
        // moved.
        PhotoEditor.Builder flgbldr = new PhotoEditor.Builder(this, photoEditorView.getEditorView());
        flgbldr.setPinchTextScalable(true);
        photoEditor = flgbldr.build();
        photoEditor.setOnPhotoEditorListener(this);

        brushFragment = new BrushFragment(this);
        // These first brush values are only a starting point. Each time the brush tool opens,
        // onClick passes photoEditor's current colour and size instead.
        brushFragment.setProperties(this, getResources().getColor(R.color.black), 100, 25);

        eraserFragment = new EraserFragment(this);
        eraserFragment.setProperties(this, (int) photoEditor.getEraserSize());


        imagePath = bundles.getString("BUNDLE_KEY_URL");

        if (photoEditorView.getSource() == null) {
            AppComponents.getInstance().getLogger().error(TAG, "mPhotoEditorView.getSource() is null");
        } else if (imagePath == null) {
            AppComponents.getInstance().getLogger().error(TAG, "imageLocalAbsPath is null");
        } else if (imagePath.trim().startsWith("http")) {
            // DiskCacheStrategy.ALL caches both the downloaded data and the decoded result, so
            // reopening the same URL can skip the network.
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this).load(imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            requestBuilder.into(photoEditorView.getSource());
        } else if (imagePath.trim().startsWith("CAPTURE_IMAGE")) {
            super.y(0, screenTitle);
        } else {
            Uri localOnlineUri = AppComponents.getInstance().getImageLoader().getFileUri(this, new File(imagePath));
            photoEditorView.getSource().setImageURI(localOnlineUri);
        }

        // stickers is still the empty list from its field initializer, so this branch always calls
        // loadStickers here.
        if (stickers == null || stickers.size() == 0) {
            loadStickers();
        } else {
            overlayAdapter.setOverlays(stickers);

        }

        showBannerAndLogScreen();
    }

    /**
     * Every tapped view gets the press animation before the switch. Save, share, brush, eraser and
     * overlays need photoEditorView.getBitmap() to be non-null and show a prompt otherwise.
     * Filter, emoji, sticker, text, add-image, undo, redo and close work without a loaded image.
     */
    @Override
    public void onClick(View view) {
        AppComponents.getInstance().getImageLoader().animateView(view, 5);

        int id = view.getId();

        // action stays null only on the paths that break before saveImage is reached.
        SaveAction action = null;

        switch (id) {
            case R.id.LinearLayout_toolsBtnOverlays:
                if (photoEditorView.getBitmap() != null) {
                    toggleOverlayPanel(true);
                } else {
                    u(17, "First select photo by tap on camera button.");
                }
                break;

            case R.id.fabSaveImage:
                if (photoEditorView.getBitmap() != null) {
                    action = SaveAction.SAVE;
                } else {
                    u(17, "First select photo by tap on camera button.");
                    break;
                }

                saveImage(action);
                break;
            case R.id.fabShareImage:
                if (photoEditorView.getBitmap() != null) {
                    action = SaveAction.SHARE;
                } else {
                    u(17, "First select photo by tap on camera button.");
                    break;
                }

                saveImage(action);
                break;

            case R.id.LinearLayout_toolsBtnFilter:
                toggleFilterPanel(true);
                break;

            case R.id.LinearLayout_toolsBtnEmoji:


                // A DialogFragment that is already added, visible or being removed must not be
                // shown again, because show() on an added fragment throws IllegalStateException.
                if (emojiFragment != null && !emojiFragment.isAdded() && !emojiFragment.isVisible() && !emojiFragment.isRemoving()) {
                    emojiFragment.show(getSupportFragmentManager(), emojiFragment.getTag());
                }
                break;

            case R.id.LinearLayout_toolsBtnSticker:
                Intent stickerEditorIntent = new Intent(this, StickerActivity.class);

                stickerEditorIntent.putExtra("TYPE", "PF_STICKER");
                stickerEditorIntent.putExtra("SCREEN_TITLE", "Select Stickers");
                startActivityForResult(stickerEditorIntent, 56);

                break;

            case R.id.LinearLayout_toolsBtnText:
               openTextEditor(null);
                break;

            case R.id.btnBrush:
                if (photoEditorView.getBitmap() != null) {
                    if (brushFragment != null && !brushFragment.isAdded() && !brushFragment.isVisible() && !brushFragment.isRemoving()) {

                        // Loads the editor's current brush colour and size into the fragment.
                        // Brush drawing mode is turned on before the dialog appears, so strokes
                        // can be drawn once it is dismissed.
                        brushFragment.setProperties(this, photoEditor.getBrushColor(), 0, (int) photoEditor.getBrushSize());
                        photoEditor.setBrushDrawingMode(true);
                        brushFragment.show(getSupportFragmentManager(), brushFragment.getTag());
                    }
                } else {
                    u(17, "First select photo by tap on camera button.");
                }
                break;

            case R.id.btnEraser:
                if (photoEditorView.getBitmap() != null) {
                    if (eraserFragment != null && !eraserFragment.isAdded() && !eraserFragment.isVisible() && !eraserFragment.isRemoving()) {
                        // Refreshes the fragment with the editor's current eraser size each time.
                        // The switch to eraser mode itself happens in onEraserSizeChanged.
                        eraserFragment.setProperties(this, (int) photoEditor.getEraserSize());
                        eraserFragment.show(getSupportFragmentManager(), eraserFragment.getTag());
                    }

                } else {
                    u(17, "First select photo by tap on camera button.");
                }
                break;

            case R.id.btnAddYourImage:
                super.y(0, screenTitle);
                break;

            case R.id.btnUndo:
                photoEditor.undo();
                break;
            case R.id.btnRedo:
                photoEditor.redo();
                break;

            // Close reuses the back logic, so open panels close first and unsaved edits bring up
            // the exit dialog.
            case R.id.imgClose:
                onBackPressed();
                break;

        }
    }

    /**
     * Nothing is handled unless the result is RESULT_OK. That applies to the picker branch too:
     * its callbacks run only for OK results that reach the default case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 54:
                    // Nothing is added when the payload is missing, was not applied, or has blank
                    // text. Whitespace-only text counts as blank.
                    TextEditorPayload textPayload = data.getParcelableExtra("PAYLOAD");

                    if (textPayload == null || !textPayload.isApplied() || textPayload.getText() == null || textPayload.getText().trim().length() <= 0) {
                        break;
                    }

                    final TextStyleBuilder styleBuilder = new TextStyleBuilder();

                    // A transparent colour and a size of -1 mean "not set", so opaque white, which
                    // is -1 as an int, is applied as any other colour.
                    if (textPayload.getTextColor() != Color.TRANSPARENT) {
                        styleBuilder.withTextColor(textPayload.getTextColor());
                    }

                    if (textPayload.getBackgroundColor() != Color.TRANSPARENT) {
                        styleBuilder.withBackgroundColor(textPayload.getBackgroundColor());
                    }

                    // A size of -1 means the editor left the size unset, and the builder keeps its
                    // default.
                    if (textPayload.getTextSize() != -1) {
                        styleBuilder.withTextSize(textPayload.getTextSize());
                    }

                    // When a font is named, the text is added or edited only inside the font
                    // callback, so it appears after the font request answers. Without a font it is
                    // applied at once.
                    if (textPayload.getFontName() != null && textPayload.getFontName().trim().length() > 0) {

                        AppComponents.getInstance().getNavigator().loadFont(this, textPayload.getFontName(), new FontQuery.FontCallback() {
                            @Override
                            public void onResult(boolean isSucess, Typeface typeface) {
                                // A failed font request gives no typeface: the text keeps the default one.
                                typeface = typeface != null ? typeface : Typeface.DEFAULT;
                                styleBuilder.withTextFont(typeface);
                                if (textPayload.isEditMode()) {
                                    // Edit mode targets the selectedView recorded when the
                                    // text was tapped in onEditTextChangeListener().
                                    photoEditor.editText(selectedView, textPayload.getText(), styleBuilder);
                                } else {
                                    photoEditor.addText(textPayload.getText(), styleBuilder);
                                }
                            }
                        });
                    } else {
                        if (textPayload.isEditMode() == true) {
                            photoEditor.editText(selectedView, textPayload.getText(), styleBuilder);
                        } else {
                            photoEditor.addText(textPayload.getText(), styleBuilder);
                        }
                    }
                    break;
                // A blank sticker URL returns from the whole method rather than breaking, so this
                // result never reaches the picker branch.
                case 56:
                    String stickerUrl = data.getStringExtra("BUNDLE_KEY_URL");

                    if (stickerUrl == null || stickerUrl.trim().length() <= 0) {
                        AppComponents.getInstance().getLogger().error(TAG, "stickerUrl is null");
                        return;
                    }

                    // asBitmap makes Glide deliver a Bitmap to the CustomTarget, which
                    // photoEditor.addImage needs. Each loaded sticker becomes a new movable view.
                    RequestBuilder requestBuilder = Glide.with(this).asBitmap();
                    requestBuilder.load(AppComponents.getInstance().getImageLoader().getImageUrl(this, stickerUrl));

                    ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                photoEditor.addImage(resource);
                            } else {
                                PhotoEditorActivity.this.u(17, getString(R.string.something_went_wrong));
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                    });
                    break;

                // Reads the CutOut result. In capture mode the cut-out becomes the source image
                // itself. Otherwise the image is loaded from the content resolver and added over
                // the source as a movable view.
                case 368:
                    try {
                        Uri imageUri = CutOut.getUri(data);
                        if (imageUri != null) {
                            if (imagePath != null && imagePath.trim().startsWith("CAPTURE_IMAGE")) {
                                photoEditorView.getSource().setImageURI(imageUri);
                                // Clearing the path ends capture mode. Later CutOut results are
                                // then added as images instead of replacing the source, and
                                // saveImage writes to a new file.
                                imagePath = "";
                            } else {
                                Bitmap bitmapTobeLoaded = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                                if (bitmapTobeLoaded != null) {
                                    photoEditor.addImage(x(bitmapTobeLoaded));
                                } else {
                                    u(17, getString(R.string.something_went_wrong));
                                    AppComponents.getInstance().getLogger().error(TAG, "CutOut::bitmap is null");
                                }
                            }
                        } else {
                            u(17, getString(R.string.something_went_wrong));
                            AppComponents.getInstance().getLogger().error(TAG, "CutOut::imageUri is null");
                        }
                    } catch (Exception ex) {
                        AppComponents.getInstance().getLogger().error(TAG, "CutOut::error", ex);
                        u(17, getString(R.string.something_went_wrong));
                    }
                    // no break: the image picker also gets this result
                default:
                    // Each picker callback treats capture mode on its own terms. In capture mode
                    // an error finishes the screen, because there is no image to edit; otherwise
                    // the error is reported on screen. A cancel sets RESULT_CANCELED and finishes
                    // in either mode.
                    h.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                        @Override
                        public void onImagePickerError(@NonNull Throwable throwable, @NonNull MediaSource source) {
                            AppComponents.getInstance().getLogger().error(TAG, "Image Picker Error: " + throwable.getMessage());
                            if (imagePath != null && imagePath.trim().startsWith("CAPTURE_IMAGE")) {
                                finish();
                            } else {
                                u(16, "Image Picker Error: " + throwable.getMessage());
                            }
                        }

                        @Override
                        public void onCanceled(@NonNull MediaSource source) {
                            // Canceled
                            setResult(RESULT_CANCELED);
                            finish();
                        }

                        @Override
                        public void onMediaFilesPicked(@NonNull MediaFile[] mediaFiles, @NonNull MediaSource source) {


                            // Only the first picked file is used. A missing file in capture mode
                            // ends the screen. In other modes it is ignored and the current image
                            // stays.
                            if (mediaFiles == null || mediaFiles.length <= 0 || !mediaFiles[0].getFile().exists()) {
                                if (imagePath != null && imagePath.trim().startsWith("CAPTURE_IMAGE")) {
                                    finish();
                                }
                                return;
                            }
                            Uri selectedImage = Uri.fromFile(mediaFiles[0].getFile());

                            // The cut-out screen's result comes back through onActivityResult,
                            // where case 368 reads it with CutOut.getUri.
                            CutOut.ActivityBuilder builder = CutOut.builder();
                            builder.setSource(selectedImage);
                            builder.start(PhotoEditorActivity.this);
                        }
                    });
                    break;
            }
        }

    }

    /**
     * This and the other view-change callbacks below only log. Added and removed view counts drive
     * no state here.
     */
    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * Runs when an existing text view is tapped. It copies that view's text, size and colour into
     * an edit-mode payload and keeps the view for the result handler. Background is
     * sent as transparent, so editing never sets a background.
     */
    @Override
    public void onEditTextChangeListener(View selectedView, String selectedText, int colorCode) {

        TextEditorPayload textPayload = new TextEditorPayload();

        TextView textView = selectedView.findViewById(R.id.tvPhotoEditorText);
        this.selectedTypeface = textView.getTypeface();

        this.selectedView = selectedView;

        textPayload.setEditMode(true);
        textPayload.setText(textView.getText().toString());
        // Converts pixels to scaled pixels so the text editor receives the size in sp. For
        // example, 48 px at a scaledDensity of 3.0 gives 16, and 50 px at 3.0 rounds 16.67 up to
        // 17.
        textPayload.setTextSize(Math.round(textView.getTextSize()/getResources().getDisplayMetrics().scaledDensity));
        textPayload.setTextColor(textView.getCurrentTextColor());
        textPayload.setBackgroundColor(Color.TRANSPARENT);
        openTextEditor(textPayload);
    }

    /**
     * The opacity argument is not used. Opacity is always set to 100, and only size and colour
     * follow the brush dialog.
     */
    @Override
    public void onBrushChanged(int color, int opacity, int size) {
        photoEditor.setBrushSize(size);
        photoEditor.setOpacity(100);
        photoEditor.setBrushColor(color);
    }

    /**
     * Marking the image as changed makes the overlay tool demand a save first, so the filtered
     * result is flattened into the source before any overlay is blended.
     */
    @Override
    public void onFilterSelected(PhotoFilter filter) {
        imageChanged = true;
        photoEditor.setFilterEffect(filter);
    }

    @Override
    public void onEmojiClick(String emoji) {
        photoEditor.addEmoji(emoji);
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * Rejects a missing source view or a blank file name before loading anything. The overlay is
     * fetched as a Bitmap with Glide, blended over currentBitmap, and the result replaces the
     * source image. If neither currentBitmap nor the view has a bitmap, the user sees an error
     * message instead.
     */
    @Override
    public void onOverlaySelected(String overlayFileName) {
        if (photoEditorView.getSource() == null) {
            AppComponents.getInstance().getLogger().error(TAG, "mPhotoEditorView.getSource() is null");
            return;
        }

        if (overlayFileName == null || overlayFileName.trim().length() == 0) {
            AppComponents.getInstance().getLogger().error(TAG, "overlayFileName is null");
            return;
        }

        RequestBuilder requestBuilder = Glide.with(this).asBitmap();
        requestBuilder.load(AppComponents.getInstance().getImageLoader().getImageUrl(this, overlayFileName));

        ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // currentBitmap is filled only the first time. After that, each overlay blends
                // onto this same base until a save replaces it.
                if (currentBitmap == null){
                    currentBitmap = photoEditorView.getBitmap();
                }

                if (currentBitmap != null) {
                    Bitmap finalBitmap = blendBitmaps(currentBitmap, resource);
                    photoEditorView.getSource().setImageBitmap(finalBitmap);

                } else {
                    PhotoEditorActivity.this.u(17, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });


    }

    /**
     * Sizes of 10 or less are raised to 10, so 4 becomes 10 and 25 stays 25. brushEraser then
     * switches the editor into erasing with that size.
     */
    @Override
    public void onEraserSizeChanged(int size) {
        if (size > 10) {
            photoEditor.setBrushEraserSize(size);
        } else {
            photoEditor.setBrushEraserSize(10);
        }
        photoEditor.brushEraser();
    }
}
