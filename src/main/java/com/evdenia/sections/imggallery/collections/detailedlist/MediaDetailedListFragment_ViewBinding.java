/*
 * Assigns the fragment's SuperRecyclerView from its root view by id; `findRequiredViewAsType`
 * throws if the view is missing or of another type, so a layout without `R.id.recyclerView` fails
 * at bind time.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class MediaDetailedListFragment_ViewBinding implements Unbinder {
    public MediaDetailedListFragment_ViewBinding(MediaDetailedListFragment mediaDetailedListFragment, View view) {
        mediaDetailedListFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
