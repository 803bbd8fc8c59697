package com.evdenia.sections.stories.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

/**
 * ButterKnife.bind builds this class from the fragment's class name plus "_ViewBinding". Both ids
 * are looked up in the rootView passed as source.
 */
public class FavStoriesListFragment_ViewBinding implements Unbinder {

    public FavStoriesListFragment_ViewBinding(FavStoriesListFragment target, View source) {
        target.recyclerView = ib.c(source, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
        target.emptyListMsgTextView = ib.c(source, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not released.
    }
}
