/*
 * Shows a section's media as a vertical list. `onCreateView` binds views and creates a
 * `MediaPresenter` with this fragment as its `MediaView`. It then builds the list and adapter,
 * starts the first load and fetches a background image for the whole screen. Item taps go from the
 * adapter to the presenter. `loadData`'s callback drives the swipe-to-refresh spinner, and
 * `showItems`, part of the `MediaView` contract, places lists in the adapter. The options menu
 * reuses the image-grid menu with its search action hidden.
 */
package com.evdenia.sections.imggallery.collections.detailedlist;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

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

import java.util.List;

public class MediaDetailedListFragment extends BaseFragment implements MediaView {
    final String TAG = this.getClass().getSimpleName();
    BaseActivity activity;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    MediaDetailedListAdapter adapter;

    MediaPresenter presenter;


    public MediaDetailedListFragment()
    {
    }

    public static Fragment newInstance(Bundle params)
    {
        Fragment fragment = new MediaDetailedListFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Uses `activity` and the bound `recyclerView`, so it must run only after `onCreateView` has
     * set both; the click handler reads `presenter` at tap time.
     */
    private void setupRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip a full
        // relayout on updates.
        recyclerView.getRecyclerView().setHasFixedSize(true);

        adapter = new MediaDetailedListAdapter(activity , AppComponents.getInstance());
        recyclerView.setAdapter(adapter);

        // Forwards the tapped row view and its item to the presenter.
        adapter.setOnItemClickListener(new MediaDetailedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, MediaFile item) {
                presenter.onItemClick(itemView, item);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's `onCreateOptionsMenu` is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.optionmenu_image_grid_fragment, menu);
        // The shared menu includes a search action, which this list always hides, while
        // `MediaGridFragment` shows it when the section enables search.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // `rootView` is inherited from `BaseFragment`; the background callback below writes to it
        // later, after Glide finishes.
        rootView = inflater.inflate(R.layout.fragment_media_detailed_list, container, false);
        activity = (BaseActivity) getActivity();
        // Binding must come before `setupRecyclerView`, which uses `recyclerView`.
        ButterKnife.bind(this, rootView);

        Bundle params = getArguments();

        // Created before `setupRecyclerView` and `loadData`, both of which use it; the third
        // argument is false here, true in `FavMediaGridFragment` and taken from the arguments in
        // `MediaGridFragment`.
        presenter = new MediaPresenter(activity, this, false);


        setupRecyclerView();

        this.loadData(false);

        // The navigator names the section's background, the same image loader the adapters use
        // resolves it to a URL, and Glide delivers the drawable asynchronously to the target
        // below.
        String backgroundName = AppComponents.getInstance().getNavigator().getBackgroundImage(activity);
        String baseUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, backgroundName);

        Glide.with(activity)
                .load(baseUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // `View.setBackground` exists only from API 16, so older devices keep the
                        // layout's background.
                        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) //API level 16
                        {
                            rootView.setBackground(resource);
                        }
                    }

                    // Does nothing when Glide clears the load, so the background already set stays
                    // in place.
                    @Override
                    public void onLoadCleared(Drawable placeholder)
                    {

                    }
                });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (R.id.action_myfavorites == id)
        {
            // The favourites action only shows a toast and is consumed by returning true; every
            // other item falls through to the base handling.
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showItems(List<MediaFile> items)
    {
        // A null list leaves the current items in place, but the spinner is stopped either way.
        if (items != null)
            this.adapter.setItems(items);
        this.recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public String getFragmentTitle()
    {
        // The title is the current section's title as reported by the navigator.
        String title = AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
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
