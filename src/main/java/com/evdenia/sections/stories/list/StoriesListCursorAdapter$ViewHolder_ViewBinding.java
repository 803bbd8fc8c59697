/*
 * Sets a story row's title text view and logo image view from the row view by id; bindItem in the
 * adapter then writes the title and loads or clears the logo through these two fields.
 */
package com.evdenia.sections.stories.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class StoriesListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {

    public StoriesListCursorAdapter$ViewHolder_ViewBinding(StoriesListCursorAdapter.ViewHolder target, View source) {
        target.TextView_title = Utils.findRequiredViewAsType(source, R.id.TextView_title, "field 'TextView_title'", TextView.class);
        target.ImageView_logo = Utils.findRequiredViewAsType(source, R.id.ImageView_logo, "field 'ImageView_logo'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released.
    }

}
