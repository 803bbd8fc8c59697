/*
 * Serves the media side of the app. It turns stored file names into server URLs, loads images
 * through Glide, saves views and bitmaps as PNG files, and opens share, player, ringtone, PDF and
 * settings screens through intents. One background thread runs ringtone downloads, and a
 * main-thread Handler brings drawing and results back to the UI.
 */
package com.google.android.navigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.dtos.models.SoundPlayerPayloadDto;
import com.evdenia.sections.video.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images, files, sharing and media players: resolves the content's file names to server URLs,
 * loads and saves images, and opens media files.
 */
public class ImageLoader extends BaseController {

    /**
     * A single thread, so ringtone downloads run one at a time, in the order they are asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts work to the UI thread, where views may be drawn and the snackbar and navigator used.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(AppComponents appComponents) {
        super(appComponents);
    }

    /**
     * A stored file name becomes its URL on the content server; http URLs and blank names stay as they are.
     */
    public String getImageUrl(Context context, String name) {
        // Null, empty and already absolute names are returned unchanged, so callers may pass
        // either form.
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name;
        }
        // For example, "bell.mp3" becomes the base URL followed by "files/bell.mp3".
        return getComponents().getStore().getBaseUrl(context) + "files/" + name;
    }

    /**
     * A short press animation; a larger value gives a longer one.
     */
    public void animateView(final View view, int length) {
        // Each half lasts 20 ms times length, so length 5 shrinks the view to 90% in 100 ms and
        // then grows it back in another 100 ms.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(20L * length).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(20L * length);
            }
        });
    }

    public void share(Context context, ShareActivityPayloadDto payload) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(payload.getMimeType());
        intent.putExtra(Intent.EXTRA_SUBJECT, payload.getSubject());
        // Text is optional, so an image share carries no EXTRA_TEXT.
        if (payload.getText() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, payload.getText());
        }
        if (payload.getStreamUri() != null) {
            // The stream is given as a Uri string. The read grant lets the chosen app open a
            // FileProvider content Uri.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(payload.getStreamUri()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(Intent.createChooser(intent, payload.getTitle()));
    }

    /**
     * Loads the image, saves it as a file and shares that file.
     */
    public void shareImage(final Context context, String name) {
        loadBitmap(context, getImageUrl(context, name), new ImageCallback<Bitmap>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable error) {
                getComponents().getLogger().error("ImageLoader", "Image share failed: " + error.getMessage());
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // The PNG goes to the cache folder through saveBitmap. If saveBitmap returns null,
                // nothing is shared.
                Uri uri = saveBitmap(context, bitmap, Bitmap.CompressFormat.PNG);
                if (uri != null) {
                    share(context, new ShareActivityPayloadDto("Share Image", "Image", null, uri.toString(), "image/*", null, null));
                }
            }
        });
    }

    /**
     * A content Uri for a file of the app's folders; null for any other file.
     */
    public Uri getFileUri(Context context, File file) {
        try {
            // The authority is the package name plus ".fileprovider". A file outside the
            // provider's configured paths makes getUriForFile throw IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The folder the editors save into, which the creations gallery shows.
     */
    public File getStorageDir(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Creations");
        // The mkdirs result is ignored; a folder that already exists is fine.
        dir.mkdirs();
        return dir;
    }

    /**
     * Creates a new empty image file in the folder; null when it cannot.
     */
    public File createImageFile(File dir, Context context) {
        // Names the file by the current milliseconds. A second call in the same millisecond finds
        // the file already there, so createNewFile returns false and the method returns null.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Makes a saved file visible to other apps.
     */
    public void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Draws the view into a new image file.
     */
    public void saveViewAsImage(final BaseActivity activity, final View view, final ImageCallback<File> callback) {
        // onStart runs on the caller's thread before the drawing is posted.
        callback.onStart();
        // Posted to the main thread because views are drawn there. The job runs after anything
        // already queued, such as a pending layout.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A view of width or height 0 makes createBitmap throw, and the error reaches
                    // onError.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                    File file = createImageFile(getStorageDir(activity), activity);
                    // If createImageFile returned null, this constructor throws and the error goes
                    // to onError.
                    OutputStream out = new FileOutputStream(file);
                    // Quality 100 is passed, but PNG is lossless and ignores it.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    callback.onSuccess(file);
                } catch (Exception error) {
                    callback.onError(error);
                }
            }
        });
    }

    public void loadBitmap(Context context, String url, final ImageCallback<Bitmap> callback) {
        callback.onStart();
        // Glide delivers the result callbacks on the main thread.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Every load failure is reported as the same IOException, without Glide's cause.
                callback.onError(new IOException("Could not load image"));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Saves the bitmap into the cache folder, to be shared, so it stays out of the creations;
     * returns its shareable Uri, or null on failure.
     */
    public Uri saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format) {
        // The file is created in the cache folder, so shared images stay out of the creations
        // gallery.
        File file = createImageFile(context.getCacheDir(), context);
        if (file == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return null;
        }
        // Returns null if the cache folder is not among the FileProvider's paths.
        return getFileUri(context, file);
    }

    /**
     * Audio and video both play in the media player screen.
     */
    public void playAudio(BaseActivity context, String title, String url, String thumbUrl) {
        playVideo(context, title, url, thumbUrl);
    }

    public void playVideo(BaseActivity context, String title, String url, String thumbUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // Both URLs are resolved before use, so the player receives full URLs even when stored
        // names are given.
        intent.putExtra("PAYLOAD", new SoundPlayerPayloadDto(title, getImageUrl(context, url), getImageUrl(context, thumbUrl)));
        context.startActivity(intent);
    }

    /**
     * Downloads the sound into the app's ringtones folder, then opens the ringtone screen on that
     * file.
     */
    public void openRingtone(final BaseActivity context, final String title, final String url, final String thumbUrl) {
        final String fileUrl = getImageUrl(context, url);
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
        dir.mkdirs();
        // The file takes the URL's last path segment as its name, so ".../files/bell.mp3" is saved
        // as bell.mp3 and overwrites an earlier copy.
        final File file = new File(dir, Uri.parse(fileUrl).getLastPathSegment());
        // The snackbar stays up until the result is posted back, which dismisses it.
        context.showSnackbar(48);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try (InputStream in = new URL(fileUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies until read returns a count of 0 or less.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    saved = true;
                } catch (IOException e) {
                    saved = false;
                }
                // The flag is copied into a final variable so the posted Runnable can read it.
                final boolean downloaded = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread because it touches the activity's UI and opens a
                        // screen.
                        context.dismissSnackbar();
                        if (downloaded) {
                            // The ringtone screen gets the local file path and the resolved
                            // thumbnail URL.
                            getComponents().getNavigator().openRingtone(context, file.getAbsolutePath(), title, getImageUrl(context, thumbUrl));
                        } else {
                            context.showToast(16, "Could not download " + title);
                        }
                    }
                });
            }
        });
    }

    public void openPdf(BaseActivity context, String title, String url, String thumbUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The resolved URL is offered to any app that views PDFs, through a chooser titled with
        // the document's name.
        intent.setDataAndType(Uri.parse(getImageUrl(context, url)), "application/pdf");
        context.startActivity(Intent.createChooser(intent, title));
    }

    public void openAppSettings(BaseActivity context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    public String getDeviceId(Context context) {
        // Returns the system's ANDROID_ID string for this device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
