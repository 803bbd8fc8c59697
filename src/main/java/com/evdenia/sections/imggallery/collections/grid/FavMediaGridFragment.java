/*
 * Shows the user's favourite media as a two-column grid. `onCreateView` binds views and creates a
 * `MediaPresenter` with this fragment as its `MediaView` and true as the third argument, the slot
 * `MediaGridFragment` fills with `isFavSection`. It then sets up the grid and adapter, starts the
 * first load and loads the app background image. Taps go from `MediaGridAdapter` to the presenter,
 * and `loadData`'s callback drives the swipe-to-refresh spinner. `showItems` fills the adapter and
 * sets a not-found message when the list is empty.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.navigation.LauncherCallback;
import com.google.android.navigation.MediaPresenter;
import com.google.android.navigation.MediaView;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.SpacingDecoration;

import java.util.List;

public class FavMediaGridFragment extends BaseFragment implements MediaView
{
    final String TAG = this.getClass().getSimpleName();
    BaseActivity activity;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;


    MediaGridAdapter adapter;

    MediaPresenter presenter;


    public FavMediaGridFragment()
    {
    }

    public static Fragment newInstance(Bundle params)
    {
        Fragment fragment = new FavMediaGridFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Uses two columns with `SpacingDecoration(5, 2)`, where `MediaGridFragment` passes 10; no
     * span lookup is set, so every item, whatever its view type, takes one cell.
     */
    private void setupRecyclerView()
    {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.addItemDecoration(new SpacingDecoration(5, 2));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MediaGridAdapter(activity);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, MediaFile item) {
                presenter.onItemClick(itemView, item);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The same layout as `MediaGridFragment`; its `emptyListMsgTextView` is a required binding
        // here.
        rootView = inflater.inflate(R.layout.fragment_image_grid, container, false);
        activity = (BaseActivity) getActivity();
        // Binding must come before `setupRecyclerView` and `showItems`, which use the bound views.
        ButterKnife.bind(this, rootView);

        Bundle params = getArguments();

        // Must exist before `loadData` runs and before any tap reaches the click handler set in
        // `setupRecyclerView`.
        presenter = new MediaPresenter(activity, this, true);


        setupRecyclerView();

        this.loadData(false);

        // Uses the app-wide background from `getAppBackground`, not the section's
        // `getBackgroundImage` used by the other two fragments.
        String backgroundName = AppComponents.getInstance().getNavigator().getAppBackground(activity);
        String baseUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, backgroundName);

        Glide.with(activity)
                .load(baseUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // `setBackground` needs API 16; below that the root keeps its layout
                        // background.
                        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) //API level 16
                        {
                            rootView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder)
                    {

                    }
                });

        return rootView;
    }

    @Override
    public void onDestroyView()
    {

        super.onDestroyView();
    }


    @Override
    public void showItems(List<MediaFile> items)
    {
        // A null list changes nothing but still stops the spinner; a list of size 0 clears the
        // grid and sets the not-found text.
        if (items != null)
        {
            this.adapter.setItems(items);
            if (items.size() == 0)
            {
                if(emptyListMsgTextView != null)
                    emptyListMsgTextView.setText(getString(R.string.fav_img_list_content_not_found));
            }
        }
        this.recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public String getFragmentTitle()
    {
        // A fixed title, independent of the navigator's current section.
        String title = "My Favourite Images";
        return title;
    }

    public void loadData(boolean freshStart) {
        // `onStart` shows the spinner; `onComplete` hides it and calls `presenter.onDataLoaded`
        // whatever `status` is.
        presenter.loadMedia(freshStart, new LauncherCallback() {
            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean status, String... tokens) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.onDataLoaded();
            }
        });
    }
}
