package com.google.android.navigation;

import com.evdenia.base.BaseActivity;

/**
 * BasePresenter under its short method names, as qg1.
 */
public abstract class ug1 extends qg1 {

    public ug1(BaseActivity activity, BaseView view) {
        super(activity, view);
    }
}
