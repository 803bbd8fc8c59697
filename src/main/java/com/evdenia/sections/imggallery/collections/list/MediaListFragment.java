/*
 * Hosts a scrolling list of media files with pull-to-refresh, an optional search field and a
 * background image. onCreateView reads the favourites flag from the arguments, builds a
 * MediaPresenter with this fragment as its view, sets up the adapter and starts the first load.
 * The presenter hands lists to showItems, which fills the adapter and stops the refresh spinner.
 * Search text and row clicks go straight to the presenter, and closing the search field starts a
 * fresh load.
 */
package com.evdenia.sections.imggallery.collections.list;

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

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.navigation.MediaView;
import com.google.android.navigation.MediaPresenter;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.LauncherCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;

import java.util.List;

/**
 * Lists media files for one section, or the favourites when BUNDLE_KEY_IS_FAV_SECTION is set.
 * Items come from the MediaPresenter presenter through b.
 */
public class MediaListFragment extends BaseFragment implements MediaView {
    /**
     * Set from the arguments in onCreateView. It decides both the presenter's mode and the title
     * that getFragmentTitle returns.
     */
    private boolean isFavSection;

    public MediaListFragment() {
        getClass().getSimpleName();
    }

    @Override
    public String getFragmentTitle() {
        if (isFavSection) {
            return "My Favourites";
        }
        // Reads the activity field, which is only assigned in onCreateView.
        return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }


    MediaPresenter presenter;

    @Override
    public void showItems(List<MediaFile> categories) {
        // A null list leaves the current rows in place, but the spinner is stopped in both cases.
        if (categories != null) {
            adapter.setItems(categories);
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_image_grid_fragment, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search item is shown and wired only when the current section enables content search.
        // Otherwise it stays hidden and searchView is not assigned.
        if (AppComponents.getInstance().getNavigator().getSection(activity).isSearchContentsEnable()) {
            item.setVisible(true);
            searchView = (SearchView) item.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Closing the search reloads the first page so the unfiltered list comes back.
                    // Returning false keeps SearchView's default close handling.
                    loadMedia(false);
                    return false;
                }
            });
            // Both callbacks forward the raw query to presenter.search. Only onQueryTextSubmit also clears focus from
            // the search field.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    presenter.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchView.clearFocus();
                    presenter.search(query);
                    return true;
                }
            });
        } else {
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        recyclerView.getRecyclerView().setHasFixedSize(true);
        // The adapter gets the AppComponents singleton for resolving image URLs. A row click is
        // passed on to presenter.onItemClick with the clicked view and file.
        adapter = new MediaListCursorAdapter(activity, AppComponents.getInstance());
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new MediaListCursorAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, MediaFile user) {
                presenter.onItemClick(v, user);
            }
        });
    }

    MediaListCursorAdapter adapter;
    BaseActivity activity;
    SearchView searchView;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MediaListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
        this.activity = (BaseActivity) getActivity();
        // Order matters here. ButterKnife.bind must run before setupRecyclerView and loadMedia
        // touch recyclerView, and the presenter must exist before loadMedia calls it.
        ButterKnife.bind(this, rootView);

        Bundle bundle = this.getArguments();
        // The arguments must be non-null, which newInstance ensures when it is used. A missing key
        // means a normal section.
        isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        presenter = new MediaPresenter(activity, this, isFavSection);
        setupRecyclerView();
        loadMedia(false);
        // The background image is resolved to a URL and loaded into a CustomTarget that sets it as
        // rootView's background. View.setBackground needs API 16, so on older devices the
        // background is left unchanged.
        String url = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getBackgroundImage(activity));
        Glide.with(activity).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.setBackground(resource);
                }
            }

        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            // The favourites item only shows a toast and consumes the click; every other item goes
            // to the superclass.
            case R.id.action_myfavorites:
                Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The spinner is switched on in onStart and off in onComplete, which calls presenter.onDataLoaded whatever the outcome.
     */
    public void loadMedia(boolean newPage) {
        // newPage is passed through unchanged; this fragment itself calls loadMedia only with
        // false.
        presenter.loadMedia(newPage, new LauncherCallback() {
            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean dataRefreshed, String... messages) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.onDataLoaded();
            }
        });
    }
}
