package pl.aprilapps.easyphotopicker;

/**
 * Stand-in for the EasyImage image picker (not served by any registry here): the result of a
 * pick.
 */
public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(MediaFile[] mediaFiles, MediaSource source);

    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    public void onCanceled(MediaSource source) {
    }
}
