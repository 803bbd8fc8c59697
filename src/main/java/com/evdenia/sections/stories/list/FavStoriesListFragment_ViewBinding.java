/*
 * Assigns the favourites fragment's list view and empty-message text view from its inflated layout
 * by id, so both fields are set before onCreateView goes on to use them; a missing view makes the
 * required lookup throw.
 */
package com.evdenia.sections.stories.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavStoriesListFragment_ViewBinding implements Unbinder {

    public FavStoriesListFragment_ViewBinding(FavStoriesListFragment target, View source) {
        // Same list id as the plain stories list, because both fragments inflate
        // fragment_stories_list.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
        target.emptyListMsgTextView = Utils.findRequiredViewAsType(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released.
    }
}
