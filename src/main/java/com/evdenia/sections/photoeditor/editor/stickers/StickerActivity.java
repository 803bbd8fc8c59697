/*
 * Shows a grid of sticker or background categories and returns the file the user picks to the
 * caller. onCreate reads the TYPE extra and loads the matching list from the data manager, syncing
 * app data first when that list is empty. The category adapter reports a tap with that category's
 * file list, which is put into the bottom sheet; with exactly one category the sheet opens at
 * once. A pick in the sheet comes back through onStickerSelected, which sets the result and
 * finishes.
 */
package com.evdenia.sections.photoeditor.editor.stickers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.LauncherCallback;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseActivity2;
import com.evdenia.dtos.entity.AppSticker;
import com.evdenia.happygurupurnima.R;

import java.util.ArrayList;
import java.util.List;

public class StickerActivity extends BaseActivity2 implements StickerBottomSheet.OnStickerSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created once in onCreate and reused for every category, so showing another category only
     * swaps its list.
     */
    private StickerBottomSheet stickerSheet;
    /**
     * The categories loaded most recently; showSingleSticker reads it and the sync callbacks
     * overwrite it.
     */
    List<AppSticker> stickers = new ArrayList<>();
    private String type = null;
    StickerCategoryAdapter adapter = null;

    /**
     * Uses the cached sticker categories when there are any, otherwise syncs app data and reads
     * them again. The adapter and stickerSheet must already exist, and onCreate builds both before
     * calling this.
     */
    private void loadStickers() {
        final List<AppSticker> sticker = AppComponents.getInstance().getDataManager().getStickers(host);
        this.stickers=sticker;
        if (sticker!=null && sticker.size()!=0) {
            adapter.setStickers(sticker);
            showSingleSticker();
            return;
        }

        // The snackbar shown in onStart is dismissed on completion whether or not the sync worked;
        // after a failure the grid keeps its current list.
        AppComponents.getInstance().getStore().syncAppData(host, new LauncherCallback() {
            @Override
            public void onComplete(boolean success, String... messages) {
                if (success) {
                    StickerActivity.this.stickers = AppComponents.getInstance().getDataManager().getStickers(host);
                    adapter.setStickers(stickers);
                    showSingleSticker();
                }
                dismissSnackbar();
            }

            @Override
            public void onStart() {
                showSnackbar(16, "Loading Stickers, Please wait!");
            }
        });
    }

    /**
     * With exactly one category there is nothing to choose, so its files go straight into the
     * bottom sheet; with zero or several categories nothing happens here.
     */
    private void showSingleSticker() {
        if (this.stickers != null && this.stickers.size() == 1) {
            showSnackbar(17, "Please wait...");
            // The wait snackbar comes down after 2000 ms, however long the sheet takes to fill.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissSnackbar();
                }
            }, 2000);

            this.stickerSheet.setStickers(this.stickers.get(0).getFiles());
            // Shows the sheet only when it is neither visible nor added, so a repeated call just
            // swaps the list in an open sheet.
            if (!(this.stickerSheet.isVisible() | this.stickerSheet.isAdded())) {
                this.stickerSheet.show(getSupportFragmentManager(), stickerSheet.getTag());
            }
        }


    }

    /**
     * Same flow as loadStickers, but reads background categories through getBackgrounds.
     */
    private void loadBackgrounds() {
        final List<AppSticker> bgs = AppComponents.getInstance().getDataManager().getBackgrounds(host);
        this.stickers=bgs;
        if (bgs!=null && bgs.size()!=0) {
            adapter.setStickers(stickers);
            showSingleSticker();
            return;
        }
        AppComponents.getInstance().getStore().syncAppData(host, new LauncherCallback() {
            @Override
            public void onComplete(boolean success, String... messages) {
                if (success) {
                    StickerActivity.this.stickers = AppComponents.getInstance().getDataManager().getBackgrounds(host);
                    adapter.setStickers(stickers);
                    showSingleSticker();
                }
                dismissSnackbar();
            }

            @Override
            public void onStart() {
                showSnackbar(16, "Loading Stickers, Please wait!");
            }
        });
    }

    /**
     * Set to this in onCreate and used wherever the data manager, store, adapter or layout manager
     * needs an activity.
     */
    BaseActivity host;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Lets this activity use code and resources from feature modules installed on demand
        // through Play Core SplitCompat.
        SplitCompat.installActivity(this);
    }

    @Override
    public void onStickerSelected(String url) {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_URL", url);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponents.getInstance().getNavigator().setFullScreen(this);


        setContentView(R.layout.activity_stickers);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        host = this;
        // TYPE picks the content: PF_STICKER loads stickers and PF_BACKGROUND loads backgrounds;
        // the intent must carry extras here.
        type = getIntent().getExtras().getString("TYPE");

        stickerSheet = new StickerBottomSheet(this);
        stickerSheet.setOnStickerSelectedListener(this);

        RecyclerView recyclerView = findViewById(R.id.stickersRecyclerView);
        // The adapter must exist before loadStickers or loadBackgrounds runs, because both call
        // adapter.setStickers.
        recyclerView.setAdapter(adapter = new StickerCategoryAdapter(host));
        recyclerView.setLayoutManager(new GridLayoutManager(host, 3));
        adapter.setOnStickerClickListener(new OnStickerClickListener() {
            @Override
            public void onStickerClick(View stickerView, List<String> files) {
                AppComponents.getInstance().getImageLoader().animateView(stickerView, 5);
                showSnackbar(17, "Please wait...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissSnackbar();
                    }
                }, 2000);

                stickerSheet.setStickers(files);
                if (!(stickerSheet.isVisible() | stickerSheet.isAdded())) {
                    stickerSheet.show(getSupportFragmentManager(), stickerSheet.getTag());
                }
            }
        });
        // The list still holds its empty initial value at this point, so a non-null type picks a
        // loader and returns, and any other TYPE value loads nothing. Without a type, the empty
        // list reaches the adapter, which ignores it.
        if (stickers != null && stickers.size() != 0) {
        }else if(type!=null){
            if (type.equals("PF_STICKER"))
                loadStickers();
            else if (type.equals("PF_BACKGROUND")){
                loadBackgrounds();
            }
            return;
        }


        adapter.setStickers(stickers);
        showSingleSticker();

    }

    @Override
    public int getAdContainerId() {
        return R.id.LinearLayout_adViewContainer;
    }

    @Override
    public String getScreenName() {
        // Taken from the SCREEN_TITLE extra, so it is null when the caller did not set one.
        return getIntent().getStringExtra("SCREEN_TITLE");
    }

    //region ACTION BAR
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.optionmenu_only_marking_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
    //endregion


}
