/*
 * Reports an image job's progress: onStart before the work, then one of onError or onSuccess.
 */
package com.google.android.navigation;

/**
 * Result of an asynchronous image job, on the main thread.
 */
public interface ImageCallback<T> {

    void onStart();

    void onError(Throwable error);

    void onSuccess(T result);
}
