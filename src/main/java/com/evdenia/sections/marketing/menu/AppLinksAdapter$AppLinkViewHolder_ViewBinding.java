/*
 * Finds the logo image view and the title text view in a list row by id and assigns them to the
 * matching holder fields. findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.evdenia.sections.marketing.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class AppLinksAdapter$AppLinkViewHolder_ViewBinding implements Unbinder {

    public AppLinksAdapter$AppLinkViewHolder_ViewBinding(AppLinksAdapter.AppLinkViewHolder target, View source) {
        target.ImageView_logo = Utils.findRequiredViewAsType(source,R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
        target.TextView_title = Utils.findRequiredViewAsType(source,R.id.TextView_title, "field 'TextView_title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
