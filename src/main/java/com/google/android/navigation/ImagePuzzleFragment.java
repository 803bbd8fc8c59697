/*
 * Loads the selected media file's image in the background and, on success, cuts it into SIZE x
 * SIZE tiles, shuffles them and adds one tappable ImageView per grid cell. The order list maps
 * each cell to a tile index and is the only puzzle state besides selectedCell. Taps go through
 * onTileClick, which changes that state, and showTiles then redraws every cell and updates the
 * status text from isSolved. The grid gets its children only in cutIntoTiles, so showTiles and the
 * click handler work only after the image has loaded.
 */
package com.google.android.navigation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Image puzzle (1122): the section's image cut into 3 x 3 shuffled tiles; tapping two tiles swaps
 * them, and the puzzle is solved when every tile is back in its place.
 */
public class ImagePuzzleFragment extends BaseFragment {

    /**
     * Tiles per side, so the image gives SIZE * SIZE tiles and the grid gets that many cells.
     */
    private static final int SIZE = 3;

    BaseActivity activity;
    private MediaFile mediaFile;
    private GridLayout tilesGrid;
    private TextView statusTextView;
    /**
     * Tile bitmaps in solved order: tiles.get(i) is the piece cut from row i / SIZE and column i %
     * SIZE.
     */
    private final List<Bitmap> tiles = new ArrayList<>();
    // order.get(cell) is the tile shown in that cell
    private final List<Integer> order = new ArrayList<>();
    /**
     * The cell chosen by a first tap, or -1 while no cell is selected.
     */
    private int selectedCell = -1;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImagePuzzleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_puzzle, container, false);
        activity = (BaseActivity) getActivity();
        mediaFile = WritingPadFragment.getSelectedMediaFile(activity, getArguments());
        tilesGrid = rootView.findViewById(R.id.GridLayout_tiles);
        statusTextView = rootView.findViewById(R.id.TextView_status);

        ImageLoader imageLoader = AppComponents.getInstance().getImageLoader();
        // The callback can arrive after onCreateView has returned; tiles, order and the grid
        // children exist only once onSuccess has run.
        imageLoader.loadBitmap(activity, imageLoader.getImageUrl(activity, mediaFile.getUrl()), new ImageCallback<Bitmap>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable error) {
                statusTextView.setText(R.string.puzzle_not_loaded);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                cutIntoTiles(bitmap);
            }
        });
        return rootView;
    }

    private void cutIntoTiles(Bitmap bitmap) {
        // Integer division drops leftover pixels: a 1000 x 750 image gives 333 x 250 tiles, and
        // its last pixel column is never used.
        int width = bitmap.getWidth() / SIZE;
        int height = bitmap.getHeight() / SIZE;
        for (int i = 0; i < SIZE * SIZE; i++) {
            // Tile i starts at column i % SIZE and row i / SIZE, so tile 5 is cut at (2 * width, 1
            // * height).
            tiles.add(Bitmap.createBitmap(bitmap, (i % SIZE) * width, (i / SIZE) * height, width, height));
            order.add(i);
        }
        // A shuffle that leaves every tile in place is shuffled again.
        do {
            Collections.shuffle(order);
        } while (isSolved());

        // Each cell is a third of the screen width and keeps the tile's aspect: on a 1080 px wide
        // screen with 333 x 250 tiles, a cell is 360 x 270.
        int side = getResources().getDisplayMetrics().widthPixels / SIZE;
        for (int i = 0; i < SIZE * SIZE; i++) {
            // Copied to a final local so that each listener captures its own cell index.
            final int cell = i;
            ImageView tile = new ImageView(activity);
            tile.setScaleType(ImageView.ScaleType.FIT_XY);
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTileClick(cell);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side * height / width;
            // Children are added in cell order, so getChildAt(cell) in showTiles returns the view
            // for that cell.
            tilesGrid.addView(tile, params);
        }
        showTiles();
    }

    /**
     * The first tap selects a cell, the second swaps the two cells' tiles.
     */
    private void onTileClick(int cell) {
        if (selectedCell == -1) {
            selectedCell = cell;
        } else {
            // A second tap on the same cell swaps it with itself, which leaves order unchanged and
            // only clears the selection.
            Collections.swap(order, selectedCell, cell);
            selectedCell = -1;
        }
        showTiles();
    }

    private void showTiles() {
        for (int cell = 0; cell < order.size(); cell++) {
            ImageView tile = (ImageView) tilesGrid.getChildAt(cell);
            tile.setImageBitmap(tiles.get(order.get(cell)));
            // The tag names the tile, so a tile can be told apart from its image alone.
            tile.setTag(order.get(cell));
            // The selected cell is dimmed to half opacity until the second tap.
            tile.setAlpha(cell == selectedCell ? 0.5f : 1f);
        }
        // This is checked on every redraw, so the solved message appears right after the swap that
        // puts the last tile back.
        statusTextView.setText(isSolved() ? R.string.puzzle_solved : R.string.puzzle_hint);
    }

    private boolean isSolved() {
        for (int cell = 0; cell < order.size(); cell++) {
            // order holds Integer values, and comparing one with the int cell unboxes it, so this
            // is a numeric comparison.
            if (order.get(cell) != cell) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getFragmentTitle() {
        // mediaFile is set only in onCreateView, so the title can be read only after the view has
        // been created.
        return mediaFile.getTitle();
    }
}
