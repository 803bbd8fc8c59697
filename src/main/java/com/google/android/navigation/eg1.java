package com.google.android.navigation;

import com.evdenia.base.BaseActivity;

/**
 * MediaPresenter under its short method names, as cg1.
 */
public class eg1 extends cg1 {

    public eg1(BaseActivity activity, dg1 view, boolean favouritesOnly) {
        super(activity, view, favouritesOnly);
    }
}
