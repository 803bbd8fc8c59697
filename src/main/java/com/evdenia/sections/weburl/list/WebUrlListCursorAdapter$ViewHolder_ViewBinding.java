/*
 * Fills a list row holder's title and detail views from the row layout by id;
 * findRequiredViewAsType throws if an id is missing or the view has another type, and the field
 * name appears in that error.
 */
package com.evdenia.sections.weburl.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.happygurupurnima.R;

public class WebUrlListCursorAdapter$ViewHolder_ViewBinding implements Unbinder {
	public WebUrlListCursorAdapter$ViewHolder_ViewBinding(WebUrlListCursorAdapter.ViewHolder target, View view) {
		target.TextView_title = Utils.findRequiredViewAsType(view, R.id.TextView_title, "field 'TextView_title'", TextView.class);
		target.TextView_detail = Utils.findRequiredViewAsType(view, R.id.TextView_detail, "field 'TextView_detail'", TextView.class);
	}

	@Override
	public void unbind() {
	}
}
