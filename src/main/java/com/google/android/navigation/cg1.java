package com.google.android.navigation;

import android.view.View;

import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.MediaFile;

/**
 * MediaPresenter under its short method names.
 */
public class cg1 extends MediaPresenter {

    public cg1(BaseActivity activity, bg1 view, boolean favouritesOnly) {
        super(activity, view, favouritesOnly);
    }

    public void a(boolean refresh, LauncherCallback callback) {
        loadMedia(refresh, callback);
    }

    public boolean b() {
        return onDataLoaded();
    }

    public void f(View v, MediaFile item) {
        onItemClick(v, item);
    }

    public void g(String query) {
        search(query);
    }
}
