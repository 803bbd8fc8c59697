/*
 * Copies the view with id RecyclerView_quotes into HtmlPageListFragment.recyclerView; ButterKnife
 * fails the bind if it is missing or not a SuperRecyclerView, and unbind clears nothing.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class HtmlPageListFragment_ViewBinding implements Unbinder {
    public HtmlPageListFragment_ViewBinding(HtmlPageListFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
