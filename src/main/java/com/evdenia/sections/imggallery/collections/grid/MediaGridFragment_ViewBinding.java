/*
 * Assigns the grid fragment's SuperRecyclerView from its root view by id; `findRequiredViewAsType`
 * throws when `R.id.recyclerView` is missing or is not a SuperRecyclerView.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class MediaGridFragment_ViewBinding implements Unbinder {
    public MediaGridFragment_ViewBinding(MediaGridFragment mediaGridFragment, View view) {
        mediaGridFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
