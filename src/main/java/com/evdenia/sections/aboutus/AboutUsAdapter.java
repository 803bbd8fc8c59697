/*
 * Lists social media links as rows that show only a title, in the navigator's typeface, with one
 * medium ad placed at the bottom by the base adapter. The first list comes through the
 * constructor, rows are inflated in createItemViewHolder and filled in bindItem, and taps go to
 * the OnLinkClickListener set last.
 */
package com.evdenia.sections.aboutus;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.base.BaseActivity;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.SocialMediaLink;
import com.evdenia.happygurupurnima.R;

import java.util.List;

public class AboutUsAdapter extends BaseNativeAddRecyclerViewAdapter<SocialMediaLink, AboutUsAdapter.LinksViewHolder> {

    BaseActivity activity;
    public AboutUsAdapter(BaseActivity activity, List<SocialMediaLink> quote_links) {
        super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
        this.activity = activity;
        // AboutUsFragment passes its links list here, still empty at that point; later data
        // arrives through setItems from the fragment.
        setItems(quote_links);
    }

    @Override
    public void bindItem(final LinksViewHolder holder, final SocialMediaLink quoteSection, int position) {
        holder.TextView_title.setText(quoteSection.getTitle());

        Typeface font = AppComponents.getInstance().getNavigator().getAlegreyaTypeface( activity);
        holder.TextView_title.setTypeface(font);

        // As in the sections list, the listener is read at tap time, so one set later still
        // applies, and with none set the tap is ignored.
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
    public AboutUsAdapter.LinksViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater li) {
        // The inflater passed in is not used; one is taken from the parent's context instead, and
        // attachToRoot is false because RecyclerView attaches the row.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.sociallink_list_item, parent, false);
        return new LinksViewHolder(view);
    }

    public static class LinksViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title)
        TextView TextView_title;
        public LinksViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnLinkClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    OnLinkClickListener itemClickListener;
    public static interface OnLinkClickListener {
        public void onItemClick(View view, SocialMediaLink quoteLink);
    }
}
