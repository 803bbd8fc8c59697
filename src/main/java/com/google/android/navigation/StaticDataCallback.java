package com.google.android.navigation;

import com.evdenia.dtos.models.StatDataListResponse;

/**
 * Callback of a static-data page request: f() when it starts, a(...) with the page or a failure.
 */
public interface StaticDataCallback {

    void f();

    void a(boolean status, StatDataListResponse response);
}
