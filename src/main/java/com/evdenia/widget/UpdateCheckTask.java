/*
 * Checks for a newer app version off the main thread. doInBackground fetches version.json from the
 * store's base URL and reads its "version" field. onPostExecute then hands that value to
 * UpdateChecker on the main thread, together with the activity it was built with.
 */
package com.evdenia.widget;

import android.os.AsyncTask;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.utils.UpdateChecker;
import com.google.android.navigation.Store;

import org.json.JSONObject;

/**
 * Reads the latest app version from the server, then lets UpdateChecker offer or force the update
 * on the running activity.
 */
public class UpdateCheckTask extends AsyncTask<Void, Void, String> {

    private final String TAG = UpdateCheckTask.class.getSimpleName();
    private final BaseActivity activity;

    public UpdateCheckTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            Store store = AppComponents.getInstance().getStore();
            // Any failure, whether network or JSON parsing, is caught below.
            return new JSONObject(store.get(store.getBaseUrl(activity) + "version.json")).getString("version");
        } catch (Exception e) {
            AppComponents.getInstance().getLogger().error(TAG, "Update check failed: " + e.getMessage());
            // A null version still reaches onPostExecute, so UpdateChecker receives null when the
            // check fails.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String version) {
        new UpdateChecker(activity, AppComponents.getInstance(), version).checkUpdate(activity);
    }
}
