/*
 * Lets a caller follow a load from its start to its success or failure.
 */
package com.google.android.navigation;

/**
 * Progress of a load: onStart when it begins, onComplete when it ends, on the main thread.
 */
public interface LauncherCallback {

    void onStart();

    void onComplete(boolean success, String... messages);
}
