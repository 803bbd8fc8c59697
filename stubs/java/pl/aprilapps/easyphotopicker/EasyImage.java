package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the EasyImage image picker (not served by any registry here): starts the gallery
 * or the camera and hands back the picked image as a local file.
 */
public class EasyImage {

    private static final int REQUEST_GALLERY = 34961;
    private static final int REQUEST_CAMERA = 34962;
    private static final int REQUEST_CHOOSER = 34963;

    private final Context context;
    private File cameraFile;

    /**
     * Built directly from a context here, while the library builds it through EasyImage.Builder,
     * which also sets the chooser title and options such as multiple selection.
     */
    public EasyImage(Context context) {
        this.context = context;
    }

    private Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }

    private Intent cameraIntent() throws IOException {
        cameraFile = File.createTempFile("camera", ".jpg", context.getCacheDir());
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public boolean canDeviceHandleGallery() {
        return galleryIntent().resolveActivity(context.getPackageManager()) != null;
    }

    public void openGallery(Activity activity) {
        activity.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public void openCameraForImage(Activity activity) throws IOException {
        activity.startActivityForResult(cameraIntent(), REQUEST_CAMERA);
    }

    /**
     * Lets the user pick from the gallery or take a photo.
     */
    public void openChooser(Activity activity, String title) throws IOException {
        Intent chooser = Intent.createChooser(galleryIntent(), title)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        activity.startActivityForResult(chooser, REQUEST_CHOOSER);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CHOOSER) {
            return;
        }
        boolean fromGallery = data != null && data.getData() != null;
        MediaSource source = fromGallery ? MediaSource.GALLERY : MediaSource.CAMERA_IMAGE;
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source);
            return;
        }
        try {
            File file = cameraFile;
            if (fromGallery) {
                file = File.createTempFile("picked", ".jpg", context.getCacheDir());
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // Always hands back exactly one file, unlike the library when multiple selection is
            // allowed.
            callback.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, source);
        } catch (IOException | RuntimeException e) {
            callback.onImagePickerError(e, source);
        }
    }
}
