/*
 * Recycler adapter that renders each HtmlTemplatePage as a row showing its title and its detail
 * passed through AppUtils.toSpanned, both in the navigator's Alegreya typeface. It extends
 * BaseNativeAddRecyclerViewAdapter, which is given an ad layout setting and calls
 * createItemViewHolder and bindItem. Row clicks go to the one registered OnItemClickListener,
 * along with the row view and its page.
 */
package com.evdenia.sections.htmlpage.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.AppUtils;

public class HtmlPageListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<HtmlTemplatePage, HtmlPageListCursorAdapter.ViewHolder> {
	/**
	 * Holds a row's title and detail TextViews, bound once when the holder is created.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.TextView_title)
		TextView TextView_title;

		@BindView(R.id.TextView_detail)
		TextView TextView_detail;

		public ViewHolder(View itemView) {
			super(itemView);
			// Inject using ButterKnife
			ButterKnife.bind(this, itemView);
		}

	}
    OnItemClickListener listener;
    BaseActivity activity;
    public HtmlPageListCursorAdapter(BaseActivity activity) {
        super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
        this.activity = activity;
    }

    @Override
    public void bindItem(final ViewHolder holder, final HtmlTemplatePage item, final int position) {
        // Each bind resets both text and typeface, so a recycled row shows nothing left over from
        // its previous page.
        holder.TextView_title.setText(item.getTitle());
        holder.TextView_title.setTypeface( AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));
        holder.TextView_detail.setText(AppUtils.toSpanned(item.getDetail()));
        holder.TextView_detail.setTypeface( AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));    // Add click listener.
        // The listener is set again on each bind and captures the page bound now, so a recycled
        // row reports its current page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until a listener is registered.
                if (null != listener) {
                    listener.onItemClick(holder.itemView, item);
                }
            }
        });

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder createItemViewHolder(ViewGroup parentViewGroup, int nativeAdMobId, LayoutInflater inflater) {
        // create a new view
        View v = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.html_page_list_item, parentViewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        public void onItemClick(View view, HtmlTemplatePage page);
    }
}
