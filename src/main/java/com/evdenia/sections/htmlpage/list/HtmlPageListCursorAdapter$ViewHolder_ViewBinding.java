/*
 * Copies the title and detail TextViews from a list row's view into
 * HtmlPageListCursorAdapter.ViewHolder; ButterKnife fails the bind if either view is missing or
 * not a TextView. unbind clears nothing, so the fields keep their views afterwards.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class HtmlPageListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HtmlPageListCursorAdapter$ViewHolder_ViewBinding(HtmlPageListCursorAdapter.ViewHolder target, View source) {
        target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
        target.TextView_detail = Utils.findRequiredViewAsType(source, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
