package com.evdenia.sections.imggallery.collections.grid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.navigation.ViewUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavMediaGridFragment_ViewBinding implements Unbinder {
    /**
     * Both views are required, so fragment_image_grid must contain recyclerView as a
     * SuperRecyclerView and emptyListMsgTextView as a TextView.
     */
    public FavMediaGridFragment_ViewBinding(FavMediaGridFragment favMediaGridFragment, View view) {
        favMediaGridFragment.recyclerView = ViewUtils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
        favMediaGridFragment.emptyListMsgTextView = ViewUtils.findRequiredViewAsType(view, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
    }
}
