/*
 * Activity base that asks for external-storage write access and passes each answer to the callback
 * registered under the same request code. requestPermission stores the callback by code and starts
 * the system request. The result later arrives in onRequestPermissionsResult, which looks the
 * callback up, removes it and reports whether access was granted.
 */
package com.evdenia.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for the storage permission and hands the answer to the callback given with the request.
 */
public abstract class PermissionHelper extends AppCompatActivity {

    public interface PermissionCallback {
        void onResult(boolean isGranted, int requestCode);
    }

    /**
     * Holds one pending callback per request code; a second request with the same code replaces
     * the earlier callback.
     */
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();

    /**
     * The rationale is shown when the system says the user should be told why.
     */
    public void requestPermission(int requestCode, String rationale, PermissionCallback callback) {
        permissionCallbacks.put(requestCode, callback);
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The toast does not wait for the user; the system dialog is requested straight after
            // it.
            Toast.makeText(this, rationale, Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback runs at most once and is not kept after
            // its answer.
            permissionCallbacks.remove(requestCode);
            // An empty result array, as when the request is interrupted, counts as denied; only
            // the first entry is checked because only one permission is ever requested.
            callback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, requestCode);
        }
    }
}
