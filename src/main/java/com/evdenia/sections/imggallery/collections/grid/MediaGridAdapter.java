/*
 * Turns `MediaFile` entries into grid cells. `createItemViewHolder` inflates `image_grid_item` and
 * binds its `SquaredImageView` through `ViewHolder`. `bindItem` loads each item's image with Glide
 * and sends taps to the `OnItemClickListener` that the grid fragments register. Ad placement is
 * left to the base adapter, which is configured with `AdLayout.MEDIUM` and an interval of 8.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.evdenia.utils.SquaredImageView;

public class MediaGridAdapter extends BaseNativeAddRecyclerViewAdapter<MediaFile, MediaGridAdapter.ViewHolder>
{
    /**
     * Read when a cell is tapped, so it may be set after binding; while null, taps do nothing.
     */
    OnItemClickListener listener;
    BaseActivity activity;


    public MediaGridAdapter(BaseActivity activity)
    {
        super(activity, true, AdLayout.MEDIUM);
        setAdInterval(8);
        this.activity = activity;
    }

    @Override
    public void bindItem(final ViewHolder holder, final MediaFile item, int position)
    {
        // Uses the thumbnail when `getThumbUrl()` is non-null, else the full URL, and resolves the
        // name through the app's image loader.
        String baseUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, item.getThumbUrl() == null ? item.getUrl() : item.getThumbUrl() );
        // `centerCrop` fills the square cell and crops the overflow, whereas the detailed list
        // uses `fitCenter`; `DiskCacheStrategy.ALL` keeps both source and resized data.
        Glide.with(holder.itemView.getContext())
                .load(baseUrl)
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.SquaredImageView_image);

        // Registered again on every bind so a recycled holder reports its current item; it reports
        // `holder.itemView`, the same view the listener sits on.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(holder.itemView, item);
            }
        });
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater)
    {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds it
        // itself.
        final View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, MediaFile item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.SquaredImageView_image)
        SquaredImageView SquaredImageView_image;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
