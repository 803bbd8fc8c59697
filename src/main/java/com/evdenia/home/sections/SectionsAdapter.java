/*
 * Shows a list of Section entries as rows with a title and an optional logo, on a base adapter
 * that is set here to place one medium ad at the bottom. The base class calls createItemViewHolder
 * to inflate a row and bindItem to fill it. A tap on a row goes to the OnSectionClickListener set
 * last, which SectionsFragment passes on to its presenter.
 */
package com.evdenia.home.sections;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.base.BaseActivity;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happygurupurnima.R;

public class SectionsAdapter extends BaseNativeAddRecyclerViewAdapter<Section, SectionsAdapter.QuotesViewHolder> {

    BaseActivity activity;

    public SectionsAdapter(BaseActivity activity) {
        super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
        // Kept because bindItem needs the activity for the typeface and image URL lookups.
        this.activity = activity;
    }

    @Override
    public void bindItem(final QuotesViewHolder holder, final Section quoteSection, int position) {
        holder.TextView_title.setText(quoteSection.getTitle());
        Typeface font = AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity);
        holder.TextView_title.setTypeface(font);

        String sectionLogoUrl = quoteSection.getLogo();
        // A null or empty logo skips the image request. Otherwise the image loader turns the
        // stored logo value into a full URL, and Glide fetches it centre-cropped, showing the
        // progress animation until it arrives.
        if (sectionLogoUrl != null && sectionLogoUrl.length() > 0) {
                Glide.with(holder.itemView.getContext())
                        .load(AppComponents.getInstance().getImageLoader().getImageUrl(activity,
                                quoteSection.getLogo()))
                        .centerCrop()
                        .placeholder(R.drawable.progress_animation)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(holder.ImageView_logo);
        }

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets clicks. With none set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, quoteSection);
                }
            }
        });
    }

    @Override
    public SectionsAdapter.QuotesViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflator) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflator.inflate(R.layout.sections_list_item, parent, false);
        return new QuotesViewHolder(view);
    }

    public static class QuotesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        public QuotesViewHolder(View view) {
            super(view);
            // Fills both annotated fields from the row view; a row layout lacking either id fails
            // here.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnSectionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    OnSectionClickListener itemClickListener;
    public static interface OnSectionClickListener {
        public void onItemClick(View view, Section Section);
    }
}
