/*
 * Photo-frame editing screen that loads a frame image and an optional background from the
 * launching intent into a TzPhotoFrameView, lets the user add images as layers, and saves the
 * result. Images reach the frame through a chain of results: a camera or gallery pick goes through
 * h.handleActivityResult, the picked file is sent to CutOut, and CutOut's result (request 368)
 * becomes a new layer. The background button opens StickerActivity (request 57), whose URL loads
 * into the draggable view. Saving writes the editor view to a file through PhotoEditor, then opens
 * PhotoEditorActivity on it.
 */
package com.evdenia.sections.photoeditor.photoframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import com.google.android.navigation.BasePhotoEditorActivity;
import com.google.android.navigation.EditorBackground;
import ja.burhanrashid52.photoeditor.SaveSettings;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppComponents;
import com.evdenia.base.PermissionHelper;
import com.evdenia.happygurupurnima.R;
import com.evdenia.sections.photoeditor.bgeraser.CutOut;
import com.evdenia.sections.photoeditor.editor.PhotoEditorActivity;
import com.evdenia.sections.photoeditor.editor.stickers.StickerActivity;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

import java.io.File;
import java.io.IOException;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public class PhotoFrameActivity extends BasePhotoEditorActivity implements View.OnClickListener {
    private static final String TAG = PhotoFrameActivity.class.getSimpleName();

    /**
     * Starts as a fixed title, but onCreate replaces it with BUNDLE_KEY_SCREEN_TITLE. It is passed
     * to the y(...) calls and returned by getScreenName.
     */
    private String screenTitle;
    private String imageUrl;
    /**
     * A non-blank value shows the change-background button and is loaded into the draggable view
     * at start.
     */
    private String bgImageUrl;

    private TzPhotoFrameView photoFrameView;
    private LinearLayout rootLayout;
    /**
     * Built in onCreate around the frame view's editor view, and saveImage relies on it being set.
     */
    private PhotoEditor imageSaver;

    public PhotoFrameActivity() {
        super();
        new ConstraintSet();
        screenTitle = "Photo Editor";
    }

    private void initViews() {
        photoFrameView =  findViewById(R.id.mPhotoFrameView);
        rootLayout = findViewById(R.id.mRootView);
        rootLayout.setBackground(EditorBackground.create());
        FloatingActionButton mImgCamera = findViewById(R.id.mImgCamera);
        mImgCamera.setOnClickListener(this);

        FloatingActionButton changeBgImageBtn = findViewById(R.id.changeBgImageBtn);
        changeBgImageBtn.setOnClickListener(this);
        // This reads bgImageUrl, so initViews has to run after onCreate has read the intent
        // extras. A blank or missing background URL hides the button.
        int visibility = (bgImageUrl != null && bgImageUrl.trim().length() > 0) ? View.VISIBLE : View.GONE;
        changeBgImageBtn.setVisibility(visibility);

        FloatingActionButton mImgSave = findViewById(R.id.mImgSave);
        mImgSave.setOnClickListener(this);

        FloatingActionButton mImgClose = findViewById(R.id.mImgClose);
        mImgClose.setOnClickListener(this);

        FloatingActionButton mImgRemoveLayers = findViewById(R.id.mImgRemoveLayers);
        mImgRemoveLayers.setOnClickListener(this);

    }

    @SuppressLint("MissingPermission")
    private void saveImage() throws IOException {
        boolean isGranted = false;
        // When permission is missing, this call returns at the isGranted check, and saving resumes
        // only if the request callback re-enters saveImage on grant.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED) {
            isGranted = true;
        } else {
            // Code 102 tags this request, and the outcome is handled in the callback below rather
            // than in this call.
            int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 102;
            requestPermission(MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE, "Please provide permission to download Media.", new PermissionHelper.PermissionCallback() {
                @Override
                public void onResult(boolean success, int requestCode) {
                    if (success) {
                        try {
                            saveImage();
                        } catch (IOException exc) {
                        }
                    } else {
                        Toast.makeText(PhotoFrameActivity.this, "Please provide permission for Image 'Write to storage'", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        if (!isGranted) {
            return;
        }


        // From here each outcome calls r(): the null-file branch, onSuccess and onFailure.
        t(16, "Saving Photo Frame, Please wait...");
        final File imageFile = AppComponents.getInstance().getImageLoader().createImageFile(AppComponents.getInstance().getImageLoader().getStorageDir(this), this);
        // Without a target file nothing is saved; the wait ends and a log entry is written.
        if (imageFile == null) {
            r();
            AppComponents.getInstance().getLogger().error(TAG, "createEmptyImageFile::null");
            return;
        }

        SaveSettings.Builder builder = new SaveSettings.Builder();
        builder.setClearViewsEnabled(true);
        builder.setTransparencyEnabled(true);
        SaveSettings saveOptions = builder.build();
        // Only a non-null saved path leads on to the editor. A null path is just logged and leaves
        // this screen open.
        imageSaver.saveAsFile(imageFile.getAbsolutePath(), saveOptions, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                PhotoFrameActivity.this.r();
                if (imagePath != null) {
                    // The file goes to the image loader's scanFile, then PhotoEditorActivity opens
                    // with the saved path under BUNDLE_KEY_URL. finish() does not stop the rest of
                    // the method, so startActivity and the interstitial still run.
                    AppComponents.getInstance().getImageLoader().scanFile(PhotoFrameActivity.this, imageFile);

                    Intent intent = new Intent(PhotoFrameActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_URL", imagePath);
                    PhotoFrameActivity.this.finish();
                    PhotoFrameActivity.this.startActivity(intent);
                    AppComponents.getInstance().getAdManager().showInterstitialAd(PhotoFrameActivity.this, null);
                } else {
                    AppComponents.getInstance().getLogger().error(TAG, "Saved imagePath::null");
                }
            }

            @Override
            public void onFailure(Exception exception) {
                PhotoFrameActivity.this.r();
                PhotoFrameActivity.this.u(16, "Failed to save Image");
            }
        });
    }

    /**
     * Offered when Save is pressed before any overlay exists. The Gallery button is added only
     * when h.canDeviceHandleGallery() returns true. Camera passes 1 and Gallery passes 2 to
     * y(...), while the camera button passes 0.
     */
    private void showImageSourceDialog() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage(getString(R.string.msg_missing_overlay_error));
        dlgAlert.setPositiveButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                y(1, screenTitle);
            }
        });

        if (h.canDeviceHandleGallery()) {
            dlgAlert.setNegativeButton("Gallery", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    y(2, screenTitle);
                }
            });
        }

        dlgAlert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = dlgAlert.create();
        dialog.show();
    }

    /**
     * Shown on back when overlays exist. Save goes through saveImage and its permission flow,
     * Discard shows an interstitial and finishes without saving, and Cancel keeps editing.
     */
    private void showExitDialog() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage(getString(R.string.msg_save_image));
        dlgAlert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    saveImage();
                } catch (IOException exc) {
                }
            }
        });

        dlgAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dlgAlert.setNeutralButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppComponents.getInstance().getAdManager().showInterstitialAd(PhotoFrameActivity.this, null);
                finish();
            }
        });

        final AlertDialog dialog = dlgAlert.create();
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // SplitCompat.installActivity has to run in attachBaseContext, after super, so this
        // activity can use code and resources from split-installed modules.
        SplitCompat.installActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored entirely, including cancelled CutOut and picker
        // results.
        if (resultCode == RESULT_OK) {
            if (requestCode == 57) {
                // Request 57 is the background picker: the image loader resolves the returned URL,
                // and it is loaded center-cropped into the draggable view in place of what it
                // showed.
                String stickerUrl = intent.getStringExtra("BUNDLE_KEY_URL");
                if (stickerUrl != null && stickerUrl.trim().length() > 0
                        && photoFrameView.getDraggableImageView() != null) {
                    String overlayUrl = AppComponents.getInstance().getImageLoader().getImageUrl(this, stickerUrl);
                    RequestBuilder<Drawable> stickerImage = Glide.with(this).load(overlayUrl).centerCrop();
                    stickerImage.placeholder(R.drawable.progress_animation)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(photoFrameView.getDraggableImageView());
                } else {
                    AppComponents.getInstance().getLogger().error(TAG, "stickerUrl or getDraggableImageView() is null");
                }
            } else {
                // Request 368 carries the CutOut result. Its bitmap goes through x(...) before
                // becoming a new layer, and any exception while reading it is logged rather than
                // thrown.
                if (requestCode == 368) {
                    try {
                        Uri imgUri = CutOut.getUri(intent);
                        if (imgUri != null) {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                            if (bitmap != null) {
                                photoFrameView.addImageLayer(x(bitmap));
                            } else {
                                AppComponents.getInstance().getLogger().error(TAG, "CutOut Image bitmap is null");
                            }
                        } else {
                            AppComponents.getInstance().getLogger().error(TAG, "CutOut Image Uri is null");
                        }
                    } catch (Exception e) {
                        AppComponents.getInstance().getLogger().error(TAG, "CutOutActivity onResultActivity error", e);
                    }
                }

                // Every result except 57, including 368, is also passed to h.handleActivityResult
                // together with the callback below.
                h.handleActivityResult(requestCode, resultCode, intent, this, new DefaultCallback() {
                    @Override
                    public void onCanceled(MediaSource source) {
                        // A cancel reported here ends the whole screen with RESULT_CANCELED.
                        setResult(RESULT_CANCELED);
                        finish();
                    }

                    @Override
                    public void onImagePickerError(Throwable error, MediaSource source) {
                        AppComponents.getInstance().getLogger().error(TAG, "Image Picker Error:" + error.getMessage());
                        PhotoFrameActivity.this.u(16, "Image Picker Error: " + error.getMessage());
                    }

                    @Override
                    public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                        if (imageFiles != null && imageFiles.length > 0) {
                            // Only the first picked file is used. It is sent to CutOut, whose
                            // result is read back in the 368 branch above.
                            final Uri imgUri = Uri.fromFile(imageFiles[0].getFile());
                            CutOut.ActivityBuilder activityBuilder = CutOut.builder();
                            activityBuilder.setSource(imgUri);
                            activityBuilder.start(PhotoFrameActivity.this);
                        } else {
                            AppComponents.getInstance().getLogger().error(TAG, "easyImage->handleActivityResult->onMediaFilesPicked->imageFiles  is null");
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onBackPressed() {
        // With at least one overlay, the exit dialog asks about saving first. Otherwise back goes
        // ahead unless the activity is already finishing or destroyed.
        if (photoFrameView.getImageOverlayCount() > 0) {
            showExitDialog();
        } else if (!isDestroyed() && !isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Every click animates the pressed view before acting on it.
        AppComponents.getInstance().getImageLoader().animateView(view, 5);
        switch (view.getId()) {
            case R.id.changeBgImageBtn:
                Intent intent = new Intent(this, StickerActivity.class);
                intent.putExtra("TYPE", "PF_BACKGROUND");
                intent.putExtra("SCREEN_TITLE", "Select Backgrounds");
                // Opens StickerActivity in background mode, and its result arrives as request 57.
                startActivityForResult(intent, 57);
                break;
            case R.id.mImgCamera:
                super.y(0, screenTitle);
                break;
            case R.id.mImgRemoveLayers:
                photoFrameView.removeLayers();
                break;
            case R.id.mImgClose:
                onBackPressed();
                break;
            case R.id.mImgSave:
                try {
                    // Save needs at least one overlay; without one the user is asked for an image
                    // source instead.
                    if (photoFrameView.getImageOverlayCount() > 0) {
                        saveImage();
                    } else {
                        showImageSourceDialog();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponents.getInstance().getNavigator().setFullScreen(this);
        setContentView(R.layout.activity_photoframe);
        Bundle extras = getIntent().getExtras();
        // Extras supply the frame image, the optional background and the title. They must be read
        // before initViews, which checks bgImageUrl.
        imageUrl = extras.getString("BUNDLE_KEY_URL");
        bgImageUrl = extras.getString("BUNDLE_KEY_BG_URL");
        screenTitle = extras.getString("BUNDLE_KEY_SCREEN_TITLE");
        initViews();

        // Built after initViews because it needs photoFrameView to be assigned.
        imageSaver = new PhotoEditor.Builder(this, photoFrameView.getEditorView())
                .build();

        // The frame image goes into the source view and, with a loading placeholder, into the
        // draggable view too.
        if (imageUrl != null && imageUrl.length() > 0) {
            if (photoFrameView.getSource() != null) {
                Glide.with(this).load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photoFrameView.getSource());
            } else {
                AppComponents.getInstance().getLogger().error(TAG, "tzPhotoFrameView.getSource() is null");
            }

            if (photoFrameView.getDraggableImageView() != null) {
                Glide.with(this).load(imageUrl)
                        .placeholder(R.drawable.progress_animation)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photoFrameView.getDraggableImageView());
            } else {
                AppComponents.getInstance().getLogger().error(TAG, "tzPhotoFrameView.getDraggableImageView() is null");
            }
        }

        // A later Glide load into the same target replaces the earlier request, so with a
        // background URL the draggable view ends up showing the background. The log entry below is
        // written whenever either value is missing, including when no background URL was passed.
        if (bgImageUrl != null && bgImageUrl.trim().length() > 0
                && photoFrameView.getDraggableImageView() != null) {
            RequestBuilder<Drawable> photoFrameBg = Glide.with(this).load(bgImageUrl).centerCrop();
            photoFrameBg.placeholder(R.drawable.progress_animation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(photoFrameView.getDraggableImageView());
        } else {
            AppComponents.getInstance().getLogger().error(TAG, "photoFrameBgWeburl or tzPhotoFrameView.getDraggableImageView() is null");
        }

        showBannerAndLogScreen();
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getScreenName() {
        return screenTitle;
    }
}
