package pl.aprilapps.easyphotopicker;

/**
 * Stand-in for the EasyImage image picker (not served by any registry here): where a picked
 * image came from.
 */
public enum MediaSource {
    /**
     * The library also has DOCUMENTS, CAMERA_VIDEO and CHOOSER.
     */
    GALLERY,
    CAMERA_IMAGE
}
