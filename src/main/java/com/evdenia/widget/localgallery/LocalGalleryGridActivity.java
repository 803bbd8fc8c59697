/*
 * Lists the files in the folder named by the ROOT_PATH extra as a three-column grid and opens a
 * tapped file in an outside image viewer. The folder is read once in onCreate into files, which
 * the inline adapter indexes by position. Files added later appear only when the activity is
 * created again.
 */
package com.evdenia.widget.localgallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity2;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.SquaredImageView;

import java.io.File;

/**
 * The creations gallery: a grid of the pictures in ROOT_PATH, the folder the editors save into;
 * tapping one opens it in an image viewer.
 */
public class LocalGalleryGridActivity extends BaseActivity2 {

    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        toolbar.setTitle(getToolbarTitle());

        // The intent must carry ROOT_PATH; every entry listFiles returns becomes one cell, in the
        // order it gives.
        files = new File(getIntent().getStringExtra("ROOT_PATH")).listFiles();
        // An empty folder shows the empty-list message; otherwise the message is hidden.
        findViewById(R.id.emptyListMsgTextView).setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns, so seven files fill two full rows and one cell of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                final File file = files[position];
                // Each file is centre-cropped into the square cell, so tall or wide pictures fill
                // it.
                Glide.with(LocalGalleryGridActivity.this).load(file).centerCrop().into(holder.imageView);
                // A new listener on every bind captures this row's file, so a recycled holder
                // opens the right one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openImage(file);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return files.length;
            }
        });
    }

    private void openImage(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is passed as a URI from the image loader, and the read grant lets the chosen
        // viewer open it.
        intent.setDataAndType(AppComponents.getInstance().getImageLoader().getFileUri(this, file), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser, titled with the file name, lets the user pick the viewer.
        startActivity(Intent.createChooser(intent, file.getName()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.optionmenu_ringtone_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.local_gallery_title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up in image_grid_item, which must contain SquaredImageView_image.
         */
        SquaredImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.SquaredImageView_image);
        }
    }
}
