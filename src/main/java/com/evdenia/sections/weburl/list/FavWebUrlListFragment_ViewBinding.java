/*
 * Finds the recycler view and the empty-list message view in the inflated layout by id and stores
 * them in the fragment's package-private fields, which is why those fields are not private.
 */
package com.evdenia.sections.weburl.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class FavWebUrlListFragment_ViewBinding implements Unbinder {

	public FavWebUrlListFragment_ViewBinding(FavWebUrlListFragment target, View view) {
		target.recyclerView = Utils.findRequiredViewAsType(view, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
		target.emptyListMsgTextView = Utils.findRequiredViewAsType(view, R.id.emptyListMsgTextView, "field 'emptyListMsgTextView'", TextView.class);
	}

	@Override
	public void unbind() {
	}
}
