/*
 * Binds WebUrl items to list rows that show a title and a detail text in the Alegreya typeface,
 * and forwards row taps to a single settable listener. The base adapter is constructed with a
 * layout that places one medium ad at the bottom. bindItem and createItemViewHolder are the hooks
 * it calls for content rows.
 */
package com.evdenia.sections.weburl.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.AppUtils;

public class WebUrlListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<WebUrl, WebUrlListCursorAdapter.ViewHolder> {

	/**
	 * Null until setOnItemClickListener is called; taps made before then do nothing.
	 */
	OnItemClickListener onItemClickListener;

	public WebUrlListCursorAdapter(BaseActivity activity, AppComponents appComponents) {
		super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
	}

	@Override
	public void bindItem(final ViewHolder holder, final WebUrl item, final int position) {
		holder.TextView_title.setText(item.getTitle());
		holder.TextView_title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));

		holder.TextView_detail.setText(AppUtils.toSpanned(item.getDetail()));
		holder.TextView_detail.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));


		// A new listener is set on every bind, replacing the one for the holder's previous item,
		// so a recycled row reports the item it currently shows.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The field is read at tap time, so a listener set after binding still receives
				// taps.
				if (null != onItemClickListener) {
					onItemClickListener.onItemClick(holder.itemView, item);
				}
			}
		});

	}

	public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
		// attachToRoot is false: the parent supplies layout params, and the RecyclerView adds the
		// row itself.
		final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_url_list_item, parent, false);
		return new ViewHolder(itemView);
	}

	public interface OnItemClickListener {
		/**
		 * transitionView is the whole row view, which the fragments animate.
		 */
		void onItemClick(View transitionView, WebUrl item);
	}

	//*****************************************************************************************************************
// provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Package-private so the binding class can assign it.
		 */
		@BindView(R.id.TextView_title)
		TextView TextView_title;
		@BindView(R.id.TextView_detail)
		TextView TextView_detail;

		public ViewHolder(@NonNull final View itemView) {
			super(itemView);
			butterknife.ButterKnife.bind(this, itemView);
		}
	}
}
