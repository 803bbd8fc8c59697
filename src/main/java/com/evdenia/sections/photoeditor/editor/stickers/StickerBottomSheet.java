/*
 * Shows one category's files as a three-column image grid inside a bottom sheet dialog and reports
 * the tapped file to a listener before closing. setStickers may be called before or after the
 * dialog is built: the list is kept in a field and handed to the grid's adapter in setupDialog, or
 * passed at once if the adapter already exists. Dragging the sheet fully down dismisses the
 * fragment through the behaviour callback.
 */
package com.evdenia.sections.photoeditor.editor.stickers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.SquaredImageView;

import java.util.ArrayList;
import java.util.List;

public class StickerBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
  BaseActivity activity;
  EmojiAdapter emojiAdapter;
  List<String> stickers = new ArrayList<>();

  /**
   * The activity serves as the Glide context and is passed on to the grid adapter.
   */
  public StickerBottomSheet(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Keeps the list reference rather than a copy; an open sheet redraws at once through its
   * adapter.
   */
  public void setStickers(List<String> stickers) {
    this.stickers = stickers;
    if(emojiAdapter!=null){
      emojiAdapter.setItems(stickers);
    }
  }

  public interface OnStickerSelectedListener {
    void onStickerSelected(String url);
  }

  private StickerBottomSheet.OnStickerSelectedListener listener;

  public void setOnStickerSelectedListener(StickerBottomSheet.OnStickerSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void setupDialog(Dialog dialog, int style) {
    // The parent of the inflated view is the sheet container; when its layout params hold a
    // BottomSheetBehavior, the hide callback is attached to it.
    super.setupDialog(dialog, style);
    View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
    dialog.setContentView(contentView);
    if (((View) contentView.getParent()).getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
      CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
      CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
      if (behavior instanceof BottomSheetBehavior) {
        ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
      }
    }
    ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    RecyclerView emojiList = contentView.findViewById(R.id.rvEmoji);
    emojiList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    // The adapter is stored in the field so later setStickers calls reach it, and the list set
    // before the dialog was built is pushed in on the next line.
    emojiList.setAdapter(emojiAdapter = new EmojiAdapter(activity));
    emojiAdapter.setItems(stickers);

  }

  private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
      // Dismissing on hide removes the fragment, so isAdded turns false and the activity's next
      // category tap can show the sheet again.
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        dismiss();
      }
    }
  };

  /**
   * An inner class rather than a static one, so each row can reach the sheet's listener and
   * dismiss().
   */
  public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    List<String> items = new ArrayList<>();
    BaseActivity context;
    public EmojiAdapter(BaseActivity context) {
      this.context=context;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setItems(List<String> items) {
      this.items = items;
      notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final EmojiViewHolder holder, int position) {
      final String sticker = items.get(position);
      // Each item string goes through the image loader to get a loadable address; the animated
      // placeholder shows until Glide finishes, and DiskCacheStrategy.ALL keeps both the source
      // and the resized image on disk.
      RequestBuilder<?> builder = com.bumptech.glide.Glide.with(context).load(AppComponents.getInstance().getImageLoader().getImageUrl(context, sticker));
      builder.placeholder(R.drawable.progress_animation).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // With no listener set, a tap only closes the sheet.
          if (listener != null) {
            listener.onStickerSelected(sticker);
          }
          dismiss();
        }
      });
    }

    @Override
    public EmojiAdapter.EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
      return new EmojiAdapter.EmojiViewHolder(view);
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder {
      SquaredImageView image;


      EmojiViewHolder(View itemView) {
        super(itemView);
        image = (SquaredImageView) itemView.findViewById(R.id.imgSticker);
      }
    }
  }
}
