/*
 * Binds Story items into list rows on top of BaseNativeAddRecyclerViewAdapter, which is given
 * AdLayout.ONE_MEDIUM_AD_AT_BOTTOM. createItemViewHolder inflates a row whose ViewHolder binds the
 * title and logo views, and bindItem fills them from the story and attaches a click handler. Taps
 * go to the single listener set through setOnStoryClickListener, which the list fragments use to
 * open the story's details.
 */
package com.evdenia.sections.stories.list;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.AppUtils;

/**
 * List of Stories adapter.
 */
public class StoriesListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<Story, StoriesListCursorAdapter.ViewHolder> {
    /**
     * Null until setOnStoryClickListener runs; taps before that are dropped by the null check in
     * onClick.
     */
    StoriesListCursorAdapter.OnStoryClickListener onStoryClickListener;
    AppComponents app;

    public StoriesListCursorAdapter(BaseActivity activity, AppComponents app) {
        super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
        this.app = app;
    }

    /* Method to bind the data in the RecyclerView items */
    @Override
    public void bindItem(final ViewHolder holder, final Story model, int position) {
        holder.TextView_title.setText(AppUtils.toSpanned( model.getTitle()));
        Typeface type = AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity);
        holder.TextView_title.setTypeface(type);
        // The logo is loaded only for a non-empty logo name; else the row's earlier logo is cleared.
        if (model.getLogo() != null && model.getLogo().length() > 0) {
            // The URL comes from the image loader for the logo name; the request is resized to
            // 50x50, center-cropped, shows the progress animation while loading and caches with
            // DiskCacheStrategy.ALL.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(app.getImageLoader().getImageUrl(activity, model.getLogo()));

            requestBuilder.thumbnail(0.5f);
            requestBuilder.override(50, 50).centerCrop()
                    .placeholder(R.drawable.progress_animation).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        } else {
            // Clearing cancels any pending Glide load on this recycled view, so an earlier row's
            // logo cannot arrive late; the null drawable then blanks the image.
            Glide.with(activity).clear(holder.ImageView_logo);
            holder.ImageView_logo.setImageDrawable(null);
        }

        // A new listener is set on every bind and captures this row's model, so a recycled row
        // reports the story it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStoryClickListener != null) {
                    // The row view is passed along so the fragments can animate it before opening
                    // details.
                    onStoryClickListener.onStoryClick(holder.itemView, model);
                }
            }
        });
    }

    /* Method to inflate the layout for the list rows. */
    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stories_list_item, parent, false);
        // Set the view to the ViewHolder
        return new ViewHolder(view);
    }

    /* Creating the viewHolder class for the RecyclerView items. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnStoryClickListener {

        void onStoryClick(View view, Story model);
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops clicks from being
     * reported.
     */
    public void setOnStoryClickListener(OnStoryClickListener onStoryClickListener) {
        this.onStoryClickListener = onStoryClickListener;
    }

}
