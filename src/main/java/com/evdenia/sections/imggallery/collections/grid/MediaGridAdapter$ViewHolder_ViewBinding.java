/*
 * Assigns a grid cell's SquaredImageView from its item view by id; `findRequiredViewAsType` throws
 * if the view is absent or of another type, so `image_grid_item` must contain it.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.SquaredImageView;

public class MediaGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MediaGridAdapter$ViewHolder_ViewBinding(MediaGridAdapter.ViewHolder viewHolder, View view) {
        viewHolder.SquaredImageView_image = Utils.findRequiredViewAsType(view, R.id.SquaredImageView_image, "field 'SquaredImageView_image'", SquaredImageView.class);
    }

    @Override
    public void unbind() {
    }
}
