package com.google.android.navigation;

import com.evdenia.base.BaseActivity;

/**
 * BasePresenter under its short method names, as qg1.
 */
public abstract class wg1 extends qg1 {

    public wg1(BaseActivity activity, BaseView view) {
        super(activity, view);
    }
}
