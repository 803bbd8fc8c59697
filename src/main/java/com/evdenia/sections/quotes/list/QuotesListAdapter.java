/*
 * Binds Quote items into gradient-backed rows for a RecyclerView whose base adapter is set up with
 * ONE_MEDIUM_AD_AT_BOTTOM. bindItem sets the text, hides the author line and wires click
 * listeners. Each listener forwards to the single QuoteActionListener that the owning fragment
 * installs through setListener(). The favourite button is either hidden or wired, depending on the
 * navigator's isLikesEnabled check.
 */
package com.evdenia.sections.quotes.list;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.GradientBackground;
import com.google.android.navigation.GradientType;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.Quote;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.AppUtils;

public class QuotesListAdapter extends BaseNativeAddRecyclerViewAdapter<Quote, QuotesListAdapter.ViewHolder> {

    AppComponents app;
    BaseActivity activity;

    public interface QuoteActionListener{
        void onAddFavClick(View view, Quote quote, int position);
        void onShareClick(View view, Quote quote);
        void onCopyClick(View view, Quote quote);
        void onShareAsImageClick(View view, Quote quote, TextView quoteTxtView);
    }

    /**
     * May be null; every click handler checks it, so taps before setListener() are ignored.
     */
    QuoteActionListener listener ;


    public QuotesListAdapter(BaseActivity activity, AppComponents app) {
        super(activity, true, BaseNativeAddRecyclerViewAdapter.AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
        this.app = app;
        this.activity = activity;
    }

    /**
     * Everything is set again on each bind, because holders are reused for other quotes as the
     * list scrolls.
     */
    @Override
    public void bindItem(ViewHolder holder, Quote quote, int position) {

        int[] gradientColorArr = AppUtils.getGradientColors(activity);

        holder.TextView_quote.setBackground(GradientBackground.create(gradientColorArr,GradientType.LEFT_BOTTOM_TO_RIGHT_TOP));

        holder.TextView_quote.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));

        Spanned quoteSpanned = AppUtils.toSpanned(quote.getContent());
        // Empty content empties the view, so a recycled row shows no earlier quote.
        if(quoteSpanned != null  && quoteSpanned.length() >0){
            // Trimming turns the text into a plain String, so row text loses any spans, and
            // leading or trailing whitespace such as "  Be kind\n" shows as "Be kind".
            holder.TextView_quote.setText(quoteSpanned.toString().trim());
        } else {
            holder.TextView_quote.setText("");
        }
        // The author line is hidden on every row whatever the quote holds.
        holder.TextView_by.setVisibility(View.GONE);

        // The listeners are replaced on each bind so that a click acts on the quote now in this
        // row, not on one the holder showed before.
        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onShareClick(holder.shareBtn, quote);
                }
            }
        });

        holder.shareAsImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onShareAsImageClick(holder.shareAsImageBtn, quote, holder.TextView_quote);
                }
            }
        });

        holder.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCopyClick(holder.copyBtn, quote);
                }
            }
        });

        if(!app.getNavigator().isLikesEnabled(activity)) {
            // When likes are disabled the button gets no click listener in this bind.
            holder.addFavBtn.setVisibility(View.GONE);
        }else {
            holder.addFavBtn.setImageResource(quote.isLiked()
                    ? R.drawable.ic_action_favorite_liked
                    : R.drawable.ic_action_favorite);

            holder.addFavBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // Sends the position captured at bind time; the favourites fragment passes
                        // it on to toggleLike.
                        listener.onAddFavClick(holder.addFavBtn, quote,position);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotes_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(QuoteActionListener listener){
        this.listener = listener;
    }


    public static class ViewHolder  extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_quote)
        TextView TextView_quote;
        @BindView(R.id.TextView_by)
        TextView TextView_by;
        @BindView(R.id.shareBtn)
        ImageView shareBtn;
        @BindView(R.id.copyBtn)
        ImageView copyBtn;
        @BindView(R.id.addFavBtn)
        ImageView addFavBtn;
        @BindView(R.id.shareAsImageBtn)
        ImageView shareAsImageBtn;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through QuotesListAdapter$ViewHolder_ViewBinding, once
            // for each holder created.
            ButterKnife.bind(this, itemView);

        }
    }
}
