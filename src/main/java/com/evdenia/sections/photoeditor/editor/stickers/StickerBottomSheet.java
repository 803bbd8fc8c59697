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

import com.bumptech.glide.i;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.navigation.vd;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.SquaredImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet showing one category's files in a three-column grid. A tap reports the tapped file to the
 * listener.
 */
public class StickerBottomSheet extends com.google.android.material.bottomsheet.b {
  BaseActivity activity;
  EmojiAdapter emojiAdapter;
  /**
   * Holds files set before the dialog content exists; v2 hands them to the adapter when it builds
   * it.
   */
  List<String> stickers = new ArrayList<>();

  public StickerBottomSheet(BaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Before v2 has run, emojiAdapter is null and only the field is stored. Afterwards the adapter
   * gets the same list reference.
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
  public void e1(View view, Bundle savedInstanceState) {
    super.e1(view, savedInstanceState);
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void v2(Dialog dialog, int style) {
    super.v2(dialog, style);
    View contentView = View.inflate(K(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
    dialog.setContentView(contentView);
    // The state callback is attached only when the parent has CoordinatorLayout params with a
    // BottomSheetBehavior. Otherwise bottomSheetCallback never fires.
    if (((View) contentView.getParent()).getLayoutParams() instanceof CoordinatorLayout.f) {
      CoordinatorLayout.f layoutParams = (CoordinatorLayout.f) ((View) contentView.getParent()).getLayoutParams();
      CoordinatorLayout.c behavior = layoutParams.f();
      if (behavior instanceof BottomSheetBehavior) {
        ((BottomSheetBehavior) behavior).M(bottomSheetCallback);
      }
    }
    ((View) contentView.getParent()).setBackgroundColor(Z().getColor(android.R.color.transparent));
    RecyclerView emojiList = contentView.findViewById(R.id.rvEmoji);
    emojiList.setLayoutManager(new GridLayoutManager(D(), 3));
    emojiList.setAdapter(emojiAdapter = new EmojiAdapter(activity));
    // Applies any files set before the dialog was built.
    emojiAdapter.setItems(stickers);

  }

  private BottomSheetBehavior.f bottomSheetCallback = new BottomSheetBehavior.f() {
    @Override
    public void a(View bottomSheet, float slideOffset) {
    }

    @Override
    public void b(View bottomSheet, int newState) {
      // Only STATE_HIDDEN is handled; every other state is ignored.
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        j2();
      }
    }
  };

  public class EmojiAdapter extends RecyclerView.g<EmojiAdapter.EmojiViewHolder> {
    List<String> items = new ArrayList<>();
    BaseActivity context;
    public EmojiAdapter(BaseActivity context) {
      this.context=context;
    }

    @Override
    public int c() {
      return items.size();
    }

    public void setItems(List<String> items) {
      this.items = items;
      h();
    }


    @Override
    public void m(final EmojiViewHolder holder, int position) {
      final String sticker = items.get(position);
      // Only display goes through getImageUrl. The listener receives the raw string from items.
      i<?> builder = com.bumptech.glide.b.v(context).q(AppComponents.getInstance().getImageLoader().getImageUrl(context, sticker));
      builder.e0(R.drawable.progress_animation).k(vd.a_4).I0(holder.image);
      holder.a_4.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // With no listener the selection is dropped, but j2 still runs.
          if (listener != null) {
            listener.onStickerSelected(sticker);
          }
          j2();
        }
      });
    }

    @Override
    public EmojiAdapter.EmojiViewHolder o(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
      return new EmojiAdapter.EmojiViewHolder(view);
    }

    class EmojiViewHolder extends RecyclerView.d0 {
      SquaredImageView image;


      EmojiViewHolder(View itemView) {
        super(itemView);
        image = (SquaredImageView) itemView.findViewById(R.id.imgSticker);
      }
    }
  }
}
