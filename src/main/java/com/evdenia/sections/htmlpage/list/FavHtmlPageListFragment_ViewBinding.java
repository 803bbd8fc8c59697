/*
 * Copies the views with ids RecyclerView_quotes and emptyListMsgTextView into
 * FavHtmlPageListFragment's fields; ButterKnife fails the bind if either view is missing or of
 * another type. unbind clears nothing, so the fields keep their views afterwards.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavHtmlPageListFragment_ViewBinding implements Unbinder {
    public FavHtmlPageListFragment_ViewBinding(FavHtmlPageListFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
        target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
