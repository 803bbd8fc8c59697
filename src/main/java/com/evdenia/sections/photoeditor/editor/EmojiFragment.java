/*
 * Lays the emoji out in a five-column grid of tappable 32 sp text cells. A tap passes that cell's
 * string to the listener and closes the sheet. setEmojiListener must run before any tap, because
 * the handler calls the listener without a null check.
 */
package com.evdenia.sections.photoeditor.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sheet of emoji; a tap hands the emoji to the listener.
 */
public class EmojiFragment extends BottomSheetDialogFragment {

    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE4F", "\uD83C\uDF38",
            "\uD83C\uDF89", "\u2764\uFE0F", "\uD83D\uDC4D", "\uD83C\uDF1F", "\uD83E\uDE94"};

    public interface EmojiListener {
        void onEmojiClick(String emoji);
    }

    private EmojiListener listener;

    public void setEmojiListener(EmojiListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(getContext());
        // Ten entries fill two rows of five.
        grid.setColumnCount(5);
        for (final String emoji : EMOJIS) {
            TextView cell = new TextView(getContext());
            cell.setText(emoji);
            cell.setTextSize(32);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it handles the choice while the sheet
                    // is still showing.
                    listener.onEmojiClick(emoji);
                    dismiss();
                }
            });
            grid.addView(cell);
        }
        return grid;
    }
}
