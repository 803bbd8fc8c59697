/*
 * Looks up the detail fragment's web view by id in the inflated layout and assigns it to the
 * fragment's field; a missing or mistyped view makes the required lookup throw.
 */
package com.evdenia.sections.stories.details;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class StoriesDetailFragment_ViewBinding implements Unbinder {

    public StoriesDetailFragment_ViewBinding(StoriesDetailFragment target, View source) {
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released.
    }

}
