package pl.aprilapps.easyphotopicker;

import java.io.File;

/**
 * Stand-in for the EasyImage image picker (not served by any registry here): a picked image,
 * copied into a local file.
 */
public class MediaFile {

    private final File file;

    /**
     * Holds only the file, while the library's MediaFile also carries a Uri.
     */
    public MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
