/*
 * Shows a section's media as a two-column grid, or the user's favourites when the arguments set
 * `BUNDLE_KEY_IS_FAV_SECTION`. `onCreateView` binds views and creates a `MediaPresenter` with this
 * fragment as its `MediaView`. It then sets up the grid, starts the first load and picks the
 * background: a rounded white shape for photo-frame sections, otherwise an image fetched with
 * Glide. The options menu shows a search box when the section enables it, and queries go to the
 * presenter. Taps flow from `MediaGridAdapter` to the presenter, `loadData`'s callback drives the
 * spinner, and `showItems` fills the adapter.
 */
package com.evdenia.sections.imggallery.collections.grid;

import android.graphics.Color;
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
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.navigation.LauncherCallback;
import com.google.android.navigation.MediaPresenter;
import com.google.android.navigation.MediaView;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.SectionType;
import com.google.android.navigation.ShapeBackground;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.SpacingDecoration;

import java.util.List;

public class MediaGridFragment extends BaseFragment implements MediaView
{
    final String TAG = this.getClass().getSimpleName();
    BaseActivity activity;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    MediaGridAdapter adapter;

    MediaPresenter presenter;

    /**
     * Read from the arguments in `onCreateView`; it decides the presenter's third argument and the
     * title.
     */
    boolean isFavSection;

    /**
     * Assigned only when the section enables search; otherwise it stays null.
     */
    SearchView searchView;


    public MediaGridFragment()
    {
    }

    public static Fragment newInstance(Bundle params)
    {
        Fragment fragment = new MediaGridFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Uses `activity` and the bound `recyclerView`, so it must run after `onCreateView` sets both.
     */
    private void setupRecyclerView()
    {
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.addItemDecoration(new SpacingDecoration(10, 2));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getRecyclerView().setHasFixedSize(true);

        adapter = new MediaGridAdapter(activity);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, MediaFile item) {
                presenter.onItemClick(itemView, item);
            }
        });

        // With span count 2, a position whose view type is 1 gets span 2 and sits alone on its
        // row, while every other position gets span 1, so two of them share a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(final int position)
            {
                // items of view type 1 take the whole row
                return adapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * True only when the navigator's current section type equals `SECTION_PHOTOFRAME`'s value; any
     * exception in that lookup chain, such as a missing section, is swallowed and yields false, so
     * the image background is used.
     */
    private boolean isPhotoFrameSection()
    {
        try{
            if(AppComponents.getInstance().getNavigator().getSection(activity).getSectionType().equals(SectionType.SECTION_PHOTOFRAME.getValue())){
                return true;
            }
        }catch(Exception e)
        {

        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call `onCreateOptionsMenu` is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.optionmenu_image_grid_fragment, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        // Asks the current section whether search is enabled; when it is not, the search item is
        // hidden.
        boolean activateMenuItem = AppComponents.getInstance().getNavigator().getSection(activity).isSearchContentsEnable();
        if(activateMenuItem)
        {
            menuItem.setVisible(true);
            // The action view of `action_search` is cast to the AppCompat SearchView and starts
            // collapsed to its icon.
            searchView = (SearchView) menuItem.getActionView();
            searchView.setIconifiedByDefault(true);

            // Closing the search reloads the unfiltered media; returning false keeps SearchView's
            // default close handling.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    loadData(false);
                    return false;
                }
            });

            // Both submit and every text change call `presenter.search`, so a search runs on each
            // keystroke; returning true marks each event as handled.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    presenter.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText)
                {
                    presenter.search(newText);
                    return true;
                }
            });
        }
        else{
            menuItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The same layout as `FavMediaGridFragment`, though only `recyclerView` is bound here.
        rootView = inflater.inflate(R.layout.fragment_image_grid, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        Bundle params = getArguments();
        // Defaults to false when the key is absent.
        this.isFavSection = params.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);

        // Must be created before `loadData` and the click handler from `setupRecyclerView` use it.
        presenter = new MediaPresenter(activity, this, isFavSection);


        setupRecyclerView();

        this.loadData(false);


        if(isPhotoFrameSection())
        {
            // The same white, dark-gray-stroked shape with radius 15 that the detailed-list
            // adapter puts behind each row, here set on the whole screen.
            ShapeBackground.Builder builder = new ShapeBackground.Builder();
            builder.setColor(Color.WHITE);
            builder.setStrokeColor(Color.DKGRAY);
            builder.setCornerRadius(15);
            ShapeBackground background = builder.build();
            rootView.setBackground(background);
        }
        else {
            // Other sections load the section's background image, which the app's image loader
            // resolves to a URL.
            String backgroundName = AppComponents.getInstance().getNavigator().getBackgroundImage(activity);
            String baseUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, backgroundName);

            Glide.with(activity)
                    .load(baseUrl)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // `setBackground` exists only from API 16, so older devices keep the
                            // layout background.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) //API level 16
                            {
                                rootView.setBackground(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (R.id.action_myfavorites == id)
        {
            // The favourites action only shows a toast and is consumed; other items go to the base
            // handling.
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showItems(List<MediaFile> items)
    {
        // A null list keeps the existing items; the spinner is stopped either way.
        if (items != null)
            this.adapter.setItems(items);
        this.recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public String getFragmentTitle()
    {
        // Favourites get a fixed title; otherwise the navigator's current section title is used.
        if(isFavSection)
            return "My Favourites";
        else {
            String title = AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
            return title;
        }
    }

    public void loadData(boolean freshStart)
    {
        // `onStart` shows the spinner; `onComplete` hides it and calls `presenter.onDataLoaded`
        // whatever `status` is, and `freshStart` is passed unchanged to `loadMedia`.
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
