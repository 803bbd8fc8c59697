/*
 * Lists sticker or background categories as rows with a title and an icon, and on a tap passes the
 * row's view and the category's file list to the click listener. The list changes only through
 * setStickers, which ignores null or empty input.
 */
package com.evdenia.sections.photoeditor.editor.stickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.AppSticker;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryViewHolder> {
  BaseActivity context;
  OnStickerClickListener listener;
  /**
   * Starts empty, so getItemCount returns 0 until a non-empty list arrives.
   */
  List<AppSticker> stickers=new ArrayList<>();

  public StickerCategoryAdapter(BaseActivity context) {
    this.context=context;
  }

  public void setOnStickerClickListener(OnStickerClickListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return stickers.size();
  }

  public void setStickers(List<AppSticker> stickers) {
    // A null or empty list leaves the current rows in place; for example, the activity's empty
    // initial list on a launch without TYPE draws nothing.
    if(stickers!=null && stickers.size()>0) {
      this.stickers = stickers;
      notifyDataSetChanged();
    }
  }

  @Override
  public void onBindViewHolder(final CategoryViewHolder holder, int position) {
    final AppSticker sticker = stickers.get(position);
    holder.title.setText(sticker.getTitle());
    // The icon comes from the category's own URL if it is non-blank, else from its first file.
    // With neither, the row's earlier icon is cleared.
    if(sticker.getUrl()!=null && sticker.getUrl().trim().length()>0){
      com.bumptech.glide.RequestBuilder<?> builder = com.bumptech.glide.Glide.with(context).load(AppComponents.getInstance().getImageLoader().getImageUrl(context, sticker.getUrl()));
      builder.placeholder(R.drawable.progress_animation).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
    }else if(sticker!=null && sticker.getFiles()!=null && sticker.getFiles().size()>0){
      String file = sticker.getFiles().get(0);
      com.bumptech.glide.RequestBuilder<?> builder = com.bumptech.glide.Glide.with(context).load(AppComponents.getInstance().getImageLoader().getImageUrl(context, file));
      builder.placeholder(R.drawable.progress_animation).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
    }else{
      // Clearing cancels any Glide request still bound to this recycled view, so an icon meant for
      // an earlier row cannot arrive late.
      com.bumptech.glide.Glide.with(context).clear(holder.icon);
      holder.icon.setImageDrawable(null);
    }


    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          // holder.itemView is passed so the activity can animate the tapped row.
          listener.onStickerClick(holder.itemView, sticker.getFiles());
        }
      }
    });
  }

  @Override
  public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_categories, parent, false);
    return new CategoryViewHolder(view);
  }

  /**
   * Looks up the icon and title views once per holder so that each bind reuses them.
   */
  class CategoryViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView title;

    CategoryViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.imgToolIcon);
      title=itemView.findViewById(R.id.txtTool);
    }
  }
}
