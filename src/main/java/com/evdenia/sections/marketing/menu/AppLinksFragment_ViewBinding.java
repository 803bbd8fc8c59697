/*
 * Finds the RecyclerView in the fragment's root by id and assigns it to the recyclerView field;
 * findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.evdenia.sections.marketing.menu;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class AppLinksFragment_ViewBinding implements Unbinder {

    public AppLinksFragment_ViewBinding(AppLinksFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    }
    @Override
    public void unbind() {
    }

}
