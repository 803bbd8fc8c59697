/*
 * Bottom sheet holding only a size bar from 0 to 100. setProperties must run before the view is
 * created, since it gives the listener and the starting size, and creating the view reports that
 * size at once. Every later move of the bar, whether by the user or by code, reports the new size.
 */
package com.evdenia.sections.photoeditor.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sheet that sets the eraser's size.
 */
public class EraserFragment extends BottomSheetDialogFragment {

    public interface EraserListener {
        void onEraserSizeChanged(int size);
    }

    private EraserListener listener;
    private int size;

    public EraserFragment() {
    }

    public EraserFragment(Context context) {
    }

    public void setProperties(EraserListener listener, int size) {
        this.listener = listener;
        this.size = size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SeekBar sizeBar = new SeekBar(getContext());
        sizeBar.setMax(100);
        // This is set before the change listener is attached, so it reports nothing itself; the
        // direct call below does that.
        sizeBar.setProgress(size);
        // Opening the sheet switches the editor to erasing at the current size.
        listener.onEraserSizeChanged(size);
        sizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The size field is not updated, so a view created again starts from the value
                // setProperties gave.
                listener.onEraserSizeChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return sizeBar;
    }
}
