/*
 * Builds a bottom sheet in code: a size bar from 0 to 100 above a row of equal-width colour
 * buttons. setProperties must run before the view is created, because it supplies the starting
 * size and colour and the listener that every change calls. Each move of the bar or tap on a
 * colour reports colour, opacity and size together, and opacity is passed through unchanged.
 */
package com.evdenia.sections.photoeditor.editor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sheet that sets the brush's size and colour.
 */
public class BrushFragment extends BottomSheetDialogFragment {

    /**
     * One button per entry in this order, each taking a sixth of the row.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    public interface BrushListener {
        void onBrushChanged(int color, int opacity, int size);
    }

    private BrushListener listener;
    private int color;
    private int opacity;
    private int size;

    public BrushFragment() {
    }

    /**
     * The context argument is unused; the sheet uses getContext once it is attached.
     */
    public BrushFragment(Context context) {
    }

    /**
     * Must be called before the sheet is shown; without it the listener is null and the first
     * change throws.
     */
    public void setProperties(BrushListener listener, int color, int opacity, int size) {
        this.listener = listener;
        this.color = color;
        this.opacity = opacity;
        this.size = size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        SeekBar sizeBar = new SeekBar(getContext());
        sizeBar.setMax(100);
        // The change listener is attached only after this, so the starting size is not reported
        // back. Values above 100 show at the end of the bar.
        sizeBar.setProgress(size);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for changes made in code. size is kept so that a later colour
                // tap reports it too.
                size = progress;
                listener.onBrushChanged(color, opacity, size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(sizeBar);
        LinearLayout colors = new LinearLayout(getContext());
        // c is final so that each click listener captures its own colour.
        for (final int c : COLORS) {
            Button button = new Button(getContext());
            button.setBackgroundColor(c);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    color = c;
                    listener.onBrushChanged(color, opacity, size);
                }
            });
            // Width 0 with weight 1 splits the row evenly among the buttons.
            colors.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(colors);
        return root;
    }
}
