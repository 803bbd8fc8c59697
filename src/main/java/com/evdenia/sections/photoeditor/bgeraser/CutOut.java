/*
 * The builder starts CutOutActivity for a result, with the source Uri under a package-private key
 * that the activity reads. The caller's onActivityResult matches request code 368 and passes the
 * returned Intent to getUri to read the saved cut-out's Uri.
 */
package com.evdenia.sections.photoeditor.bgeraser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the background cut-out screen for an image and reads the Uri of the cut-out it returns.
 */
public class CutOut {

    /**
     * Callers compare onActivityResult's request code with this to pick out the cut-out's result.
     */
    public static final int CUTOUT_ACTIVITY_REQUEST_CODE = 368;
    static final String CUTOUT_EXTRA_SOURCE = "CUTOUT_EXTRA_SOURCE";
    static final String CUTOUT_EXTRA_RESULT = "CUTOUT_EXTRA_RESULT";

    public static ActivityBuilder builder() {
        return new ActivityBuilder();
    }

    /**
     * data must be non-null; a cancelled result may come back without an Intent.
     */
    public static Uri getUri(Intent data) {
        return data.getParcelableExtra(CUTOUT_EXTRA_RESULT);
    }

    public static class ActivityBuilder {

        private Uri source;

        public ActivityBuilder setSource(Uri source) {
            this.source = source;
            return this;
        }

        /**
         * setSource should run first; with a null source the activity's load fails and it closes
         * at once.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CutOutActivity.class);
            intent.putExtra(CUTOUT_EXTRA_SOURCE, source);
            activity.startActivityForResult(intent, CUTOUT_ACTIVITY_REQUEST_CODE);
        }
    }
}
