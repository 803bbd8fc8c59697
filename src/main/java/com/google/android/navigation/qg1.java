package com.google.android.navigation;

import com.evdenia.base.BaseActivity;

/**
 * BasePresenter under its short method names: b() loads the stored content, a(...) loads with a
 * callback.
 */
public abstract class qg1 extends BasePresenter {

    public qg1(BaseActivity activity, BaseView view) {
        super(activity, view);
    }

    public abstract boolean b();

    @Override
    public boolean loadLocalData() {
        return b();
    }

    public void a(boolean refresh, LauncherCallback callback) {
        loadWithCallback(refresh, callback);
    }
}
