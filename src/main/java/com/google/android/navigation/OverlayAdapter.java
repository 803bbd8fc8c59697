/*
 * A RecyclerView adapter that flattens the file names of a list of AppSticker overlays into one
 * list. It loads each file with Glide through the image loader's URL helper and reports a tapped
 * file name to the OverlayListener. setOverlays replaces the whole list and triggers a full
 * rebind.
 */
package com.google.android.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdenia.AppComponents;
import com.evdenia.dtos.entity.AppSticker;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of overlay images; a tap hands the overlay's file name to the listener.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.ViewHolder> {

    private final Context context;
    private final OverlayListener listener;
    /**
     * One entry per overlay file, in overlay order and then file order; adapter positions index
     * this list directly.
     */
    private final List<String> files = new ArrayList<>();

    public OverlayAdapter(Context context, OverlayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows every file of the given overlays.
     */
    public void setOverlays(List<AppSticker> overlays) {
        files.clear();
        for (AppSticker overlay : overlays) {
            // Two overlays with 3 and 2 files give 5 rows.
            files.addAll(overlay.getFiles());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
        // The list runs sideways: each overlay is a square as tall as the list.
        row.getLayoutParams().width = parent.getHeight();
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context)
                .load(AppComponents.getInstance().getImageLoader().getImageUrl(context, files.get(position)))
                .placeholder(R.drawable.progress_animation)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Not static, so the click handler can read the adapter's files and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgSticker);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so the file name matches the
                    // row's current binding even after the view has been recycled.
                    listener.onOverlaySelected(files.get(getAdapterPosition()));
                }
            });
        }
    }
}
