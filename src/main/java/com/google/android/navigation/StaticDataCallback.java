/*
 * Store calls onComplete on the main thread with true and the page, or with false and a null
 * response.
 */
package com.google.android.navigation;

import com.evdenia.dtos.models.StatDataListResponse;

/**
 * Callback of a static-data page request: onStart() when it starts, onComplete(...) with the page or a failure.
 */
public interface StaticDataCallback {

    void onStart();

    void onComplete(boolean status, StatDataListResponse response);
}
