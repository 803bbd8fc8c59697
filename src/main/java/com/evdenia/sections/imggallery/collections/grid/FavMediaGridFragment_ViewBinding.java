/*
 * Assigns the favourites grid's SuperRecyclerView and empty-list TextView from its root view by
 * id. `findRequiredViewAsType` throws if either view is missing or of another type, naming the
 * field in the error.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavMediaGridFragment_ViewBinding implements Unbinder {
    public FavMediaGridFragment_ViewBinding(FavMediaGridFragment favMediaGridFragment, View view) {
        favMediaGridFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
        favMediaGridFragment.emptyListMsgTextView = Utils.findRequiredViewAsType(view, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
