package com.evdenia.sections.weburl.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.navigation.ib;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavWebUrlListFragment_ViewBinding implements Unbinder {

	public FavWebUrlListFragment_ViewBinding(FavWebUrlListFragment target, View view) {
		target.recyclerView = ib.c(view, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
		target.emptyListMsgTextView = ib.c(view, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
	}
}
