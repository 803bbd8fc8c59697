package com.evdenia.sections.stories.list;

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
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.LauncherCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happygurupurnima.R;

import java.util.List;

/**
 * show list of Stories.
 */
public class StoriesListFragment extends BaseFragment implements StoriesListView {
    StoriesListCursorAdapter adapter;
    SearchView searchView;
    BaseActivity activity;
    private StoriesListPresenter presenter;

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    public StoriesListFragment() {
        this.getClass().getSimpleName();
    }


    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StoriesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /*
     * Method is called to get the contents of layout file, attache it to the parent container and return view.
     * @param inflater : The inflater object used to fetch the contents of layout file.
     * @param container : The ViewGroup object on which layout is attached.
     * @param savedInstanceState : If the fragment is being re-created from a previous saved state, this is the state.
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stories_list, container, false);
        activity = (BaseActivity) getActivity();
        // Initialize views
        ButterKnife.bind(this, rootView);

        getArguments();

        // false makes the presenter show the current section's stories rather than favourites.
        presenter = new StoriesListPresenter(activity, this, false);
        // The adapter must exist before loadStories, since showStories writes into it.
        setupRecyclerView();
        loadStories(false);


        String bgName = AppComponents.getInstance().getNavigator().getBackgroundImage(activity);
        String bgUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, bgName);
        Glide.with(activity).load(bgUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices keep
                // the layout's background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.setBackground(resource);
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        return rootView;
    }


    private void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new StoriesListCursorAdapter(activity, AppComponents.getInstance());
        adapter.setOnStoryClickListener(new StoriesListCursorAdapter.OnStoryClickListener() {
            @Override
            public void onStoryClick(View view, Story story) {
                // animateView runs on the tapped row before the details screen is opened.
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                presenter.openStoryDetails(story);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    /*
     * Method is called to add menu options.
     * @param menu : The menu instance object
     * @param inflater : The inflater object
     * */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_story_list_fragment, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Search is offered only when the current section enables it. Otherwise the item is hidden
        // and searchView stays null.
        if(AppComponents.getInstance().getNavigator().getSection(activity).isSearchContentsEnable()) {
            searchItem.setVisible(true);
            searchView = (SearchView) searchItem.getActionView();
            // Configure the search info and add any event listeners
            searchView.setIconifiedByDefault(true);
            // Closing search reloads the section list. Returning false keeps SearchView's own
            // close handling.
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    loadStories(false);
                    return false;
                }
            });
            // Every query goes to presenter.searchStories, and onQueryTextSubmit also clears focus first.
            // Returning true marks the query handled.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String queryText) {
                    presenter.searchStories(queryText);
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(final String queryText) {
                    searchView.clearFocus();
                    presenter.searchStories(queryText);
                    return true;
                }
            });
        }else{
            searchItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
    * Method is called when an item in the menu is selected.
    * @param menuItem : The selected menu item
    * @return boolean : Return false to allow normal menu processing to proceed, true to consume it here.
    * */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The favourites item only shows a toast and is consumed here, so super.T0 never sees it.
        if (R.id.action_myfavorites == menuItem.getItemId()) {
            Toast.makeText(activity, "show my favourites page",
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /* Method returns the title of the fragment */
    @Override
    public String getFragmentTitle() {
        // Read from the current section on every call.
        return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * onStart() shows the swipe spinner. onComplete() hides it and then asks the presenter to show the cached
     * section stories, whatever loadCompleted is.
     */
    public void loadStories(boolean refresh) {
        presenter.loadWithCallback(refresh, new LauncherCallback() {
            @Override
            public void onComplete(boolean loadCompleted, String... errorParams) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.loadLocalData();
            }

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        });
    }

    @Override
    public void showStories(List<Story> stories) {
        // A null list leaves the adapter unchanged. The spinner is stopped either way.
        if (stories != null)
            adapter.setItems(stories);
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

}
