/*
 * Shows each MediaFile as a row with a title and an image in a RecyclerView, on a base adapter
 * that is told to place one medium ad at the bottom. createItemViewHolder inflates the rows, the
 * ViewHolder fills its view fields by id, and bindItem sets the text, typeface and image for the
 * row's file. A click on a row goes to the listener set through setItemClickListener, which
 * MediaListFragment uses to pass the file on to its presenter.
 */
package com.evdenia.sections.imggallery.collections.list;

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
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

public class MediaListCursorAdapter extends BaseNativeAddRecyclerViewAdapter<MediaFile, MediaListCursorAdapter.ViewHolder> {

    List<MediaFile> items = new ArrayList<>();

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int itemViewType, LayoutInflater mLayoutInflater) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(final ViewHolder holder, final MediaFile file, int position) {
        holder.TextView_title.setText(file.getTitle());
        holder.TextView_title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));
        // The thumbnail is used only when it is non-null and non-empty; otherwise the else branch
        // loads the full URL. Both branches resolve the path through the image loader, show the
        // placeholder until the load ends and cache on disk.
        if (file.getThumbUrl() != null && file.getThumbUrl().length() > 0) {
            Glide.with(holder.itemView.getContext())
                    .load(app.getImageLoader().getImageUrl(activity, file.getThumbUrl() != null ? file.getThumbUrl() : file.getUrl()))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(app.getImageLoader().getImageUrl(activity, file.getUrl()))
                    .placeholder(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ImageView_logo);
        }
        // The listener is set anew on each bind, so a recycled holder reports the file it now
        // shows. itemClickListener is read at click time, so a listener set after binding still
        // receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.itemView, file);
                }
            }
        });
    }

    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, MediaFile user);

    }

    BaseActivity activity;
    AppComponents app;

    public MediaListCursorAdapter(BaseActivity activity, AppComponents app) {
        super(activity, true, AdLayout.ONE_MEDIUM_AD_AT_BOTTOM);
        this.app = app;
        this.activity = activity;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.TextView_title)
        TextView TextView_title;
        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }
}
