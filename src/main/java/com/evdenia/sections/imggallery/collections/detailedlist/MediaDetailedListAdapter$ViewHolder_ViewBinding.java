/*
 * Wires a detailed-list row's views into its `ViewHolder`. The constructor finds the banner image
 * and its parent layout by id and stores them in the holder's fields.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class MediaDetailedListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MediaDetailedListAdapter$ViewHolder_ViewBinding(MediaDetailedListAdapter.ViewHolder viewHolder, View view) {
        // `findRequiredViewAsType` throws when the id is absent or the view has another type, and
        // the quoted field name goes into that error message.
        viewHolder.ImageView_banner = Utils.findRequiredViewAsType(view, R.id.ImageView_banner, "field 'ImageView_banner'", ImageView.class);
        viewHolder.bannerParent = Utils.findRequiredViewAsType(view, R.id.bannerParent, "field 'bannerParent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
