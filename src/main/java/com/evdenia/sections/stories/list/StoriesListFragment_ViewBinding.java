/*
 * Assigns the stories list fragment's SuperRecyclerView from the inflated fragment_stories_list
 * layout by id; a missing view makes the required lookup throw, and unbind leaves the field set.
 */
package com.evdenia.sections.stories.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class StoriesListFragment_ViewBinding implements Unbinder {

    public StoriesListFragment_ViewBinding(StoriesListFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released.
    }

}
