/*
 * Sets the fragment's recycler view field from the inflated layout by id, throwing if the id is
 * absent or the view is not a SuperRecyclerView.
 */
package com.evdenia.sections.weburl.list;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.happygurupurnima.R;

public class WebUrlListFragment_ViewBinding implements Unbinder {
	public WebUrlListFragment_ViewBinding(WebUrlListFragment target, View view) {
		target.recyclerView = Utils.findRequiredViewAsType(view, R.id.RecyclerView_quotes, "field 'recyclerView'", SuperRecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
