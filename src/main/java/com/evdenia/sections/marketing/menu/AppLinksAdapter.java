/*
 * Shows app link entries as rows of logo and title in a RecyclerView, using a base adapter set up
 * with AdLayout.SMALL. createItemViewHolder inflates each row, and ButterKnife binds its views in
 * the holder. bindItem fills a row for one AppLinkMarker and sends row taps to the listener given
 * to setClickListener.
 */
package com.evdenia.sections.marketing.menu;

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
import com.evdenia.dtos.entity.AppLinkMarker;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;

public class AppLinksAdapter extends BaseNativeAddRecyclerViewAdapter<AppLinkMarker, AppLinksAdapter.AppLinkViewHolder> {

    AppComponents app;
    BaseActivity activity;
    OnAppLinkClickListener clickListener;
    public AppLinksAdapter(BaseActivity _activity, AppComponents app) {
        super(_activity, true, BaseNativeAddRecyclerViewAdapter.AdLayout.SMALL);
        new ArrayList<>();
        this.app = app;
        this.activity = _activity;
    }

    @Override
    public void bindItem(AppLinksAdapter.AppLinkViewHolder holder, AppLinkMarker item, int position) {
        // Glide runs only for a non-null, non-empty logo path; rows without one start no image
        // request.
        if(item.getLogo() != null && item.getLogo().length() > 0) {
            // The logo goes through the image loader's URL resolver before Glide loads it.
            String imgPath = app.getImageLoader().getImageUrl(activity, item.getLogo());
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext())
                    .load(imgPath)
                    .placeholder(R.drawable.progress_animation))
                    .centerCrop())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(holder.ImageView_logo);
        }
        holder.TextView_title.setText(item.getTitle());
        holder.TextView_title.setTypeface(AppComponents.getInstance().getNavigator().getAlegreyaTypeface(activity));
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so one set after binding still gets
                        // taps; with none set, taps are ignored.
                        if(clickListener != null)
                            clickListener.onAppLinkClick(holder.itemView, item);
                    }
                }
        );
    }

    @Override
    public AppLinksAdapter.AppLinkViewHolder createItemViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_item, parent, false);
        return new AppLinkViewHolder(view);
    }

    public void setClickListener(OnAppLinkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAppLinkClickListener {
        void onAppLinkClick(View view, AppLinkMarker item);
    }

    public static class AppLinkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ImageView_logo)
        ImageView ImageView_logo;

        @BindView(R.id.TextView_title)
        TextView TextView_title;

        public AppLinkViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
