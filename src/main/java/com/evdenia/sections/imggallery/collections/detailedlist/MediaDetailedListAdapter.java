/*
 * Turns `MediaFile` entries into list rows. `createItemViewHolder` inflates a row and binds its
 * views through `ViewHolder`. `bindItem` loads each item's image with Glide, frames it with a
 * rounded white background and sends taps to the `OnItemClickListener` set by the owning fragment.
 * The constructor builds that background once, so every row reuses the same drawable instance. Ad
 * placement is left to the base adapter, which is configured here with `AdLayout.MEDIUM` and an
 * interval of 4.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.ShapeBackground;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseNativeAddRecyclerViewAdapter;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;

public class MediaDetailedListAdapter extends BaseNativeAddRecyclerViewAdapter<MediaFile, MediaDetailedListAdapter.ViewHolder>
{
    /**
     * Read at click time, not at bind time, so a listener set after rows are bound still receives
     * their clicks; while it is null, clicks are ignored.
     */
    OnItemClickListener listener;
    ShapeBackground background = null;
    /**
     * Context handed to the image loader when each item's URL is resolved.
     */
    BaseActivity activity;

    public MediaDetailedListAdapter(BaseActivity activity, AppComponents appComponents)
    {
        // The grid adapter passes the same base settings but uses an interval of 8.
        super(activity, true, AdLayout.MEDIUM);
        setAdInterval(4);
        this.activity = activity;

        // Built once with a white fill, dark-gray stroke and corner radius 15; `bindItem` sets
        // this one instance on every row.
        ShapeBackground.Builder builder = new ShapeBackground.Builder();
        builder.setColor(Color.WHITE);
        builder.setStrokeColor(Color.DKGRAY);
        builder.setCornerRadius(15);
        background = builder.build();
    }

    @Override
    public void bindItem(final ViewHolder holder, final MediaFile item, int position)
    {
        // Prefers the thumbnail and falls back to the full URL only when `getThumbUrl()` is null;
        // for example, with thumb null and url "a.jpg", "a.jpg" is passed to the image loader,
        // which turns the name into a loadable URL.
        String baseUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, item.getThumbUrl() == null ? item.getUrl() : item.getThumbUrl() );
        // Shows the placeholder until the image arrives, uses `fitCenter` so the whole picture
        // stays visible, and caches both the source and the resized result on disk.
        Glide.with(holder.itemView.getContext())
                .load(baseUrl)
                .placeholder(R.drawable.placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ImageView_banner);

        // Registered again on every bind because RecyclerView recycles holders; the new closure
        // captures the item now shown, so a reused row never reports its previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(view, item);
            }
        });

        holder.bannerParent.setBackground(background);
    }

    @Override
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater)
    {
        // Inflated against the parent so the row gets layout params, but not attached, since
        // RecyclerView adds rows itself.
        final View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_detailed_list_item, parent, false);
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

    /**
     * `ButterKnife.bind` in the constructor fills the annotated fields, which stay non-private so
     * the binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.ImageView_banner)
        ImageView ImageView_banner;
        @BindView(R.id.bannerParent)
        RelativeLayout bannerParent;


        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
