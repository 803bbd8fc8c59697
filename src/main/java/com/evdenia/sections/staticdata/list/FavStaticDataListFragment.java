/*
 * Shows the items of the section passed in the arguments as a searchable list read from the app's
 * data manager, not from the network. onCreateView reads the section, creates the presenter and
 * then calls setUpList, which attaches the adapter and loads every item with an empty query. Each
 * search change, submit or close clears the adapter and loads again, and the presenter passes the
 * whole result to showList, which appends it and stops the refresh spinner. Tapping a row opens
 * its details marked as a favourite, and the root view's background comes from the navigator's app
 * background via Glide.
 */
package com.evdenia.sections.staticdata.list;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.LauncherCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.models.StatDataListResponse;
import com.evdenia.happygurupurnima.R;

public class FavStaticDataListFragment extends BaseFragment implements StaticDataListView {
    /**
     * Last search text; an empty string loads every item of the section, since the presenter
     * treats null and empty queries as no filter.
     */
    String query = "";
    SearchView searchView;
    /**
     * Read from the arguments in onCreateView; every load and getFragmentTitle use it, so the
     * bundle must carry a Section under that key.
     */
    Section section = null;
    BaseActivity activity;
    private StaticDataListPresenter presenter = null;
    private StaticDataListAdapter adapter = null;
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; data
     * arrives through the arguments set by newInstance.
     */
    public FavStaticDataListFragment() {
        this.getClass().getSimpleName();
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavStaticDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with a null list and reports zero items, so the check below always
        // starts the first load with an empty query.
        adapter = new StaticDataListAdapter(activity, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StaticData item) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                // true marks the detail screen's item as opened from favourites.
                presenter.openDetails(item,true);
            }
        });
        if (adapter.getItemCount() == 0) {
            query = "";
            loadData(query, adapter.getItemCount());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment gets no onCreateOptionsMenu call and the search action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(true);
        // The cast needs the search item's action view to be an AppCompat SearchView.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                query = "";
                adapter.clear();
                loadData(query, adapter.getItemCount());
                // Returning false lets the SearchView also run its default close, after the list
                // was reset to the whole section.
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // The parameter shadows the field, so the field is set through the outer instance.
                FavStaticDataListFragment.this.query = query;
                // Clearing first makes adapter.getItemCount() return 0. showList only appends, so without
                // this a new result would be added after the old rows.
                adapter.clear();
                loadData(query, adapter.getItemCount());
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                FavStaticDataListFragment.this.query = query;
                adapter.clear();
                loadData(query, adapter.getItemCount());
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_quotes_list, viewGroup, false);
        // Whatever getActivity() returns must be a BaseActivity, or this cast throws.
        this.activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, view);
        // getArguments() must be non-null, so the fragment has to be created with a bundle, such
        // as through newInstance.
        section = getArguments().getParcelable("BUNDLE_KEY_SELECTED_ITEM");
        // The presenter must exist before setUpList, whose first load calls it.
        presenter = new StaticDataListPresenter(this.activity, this);
        setUpList();
        String imageUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getAppBackground(activity));

        com.bumptech.glide.Glide.with(this)
                .load(imageUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // View.setBackground exists from API 16; below that the loaded image is
                        // dropped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (R.id.action_myfavorites == id) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFragmentTitle() {
        // Needs section, so it fails before onCreateView has read the arguments.
        return "Favourites " + section.getTitle();
    }

    @Override
    public void showList(StatDataListResponse statDataListResponse) {
        if (statDataListResponse != null) {
            statDataListResponse.getPageCount();
            if (statDataListResponse.getItems() != null && statDataListResponse.getItems().size() > 0) {
                // Appends rather than replaces; callers clear the adapter first when a new query
                // should start over.
                adapter.addItems(statDataListResponse.getItems());
                adapter.notifyDataSetChanged();
            }
        }
        // Runs even for a null or empty response, so the refresh spinner always stops.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    /**
     * Nothing is paged here: the presenter reads the data manager synchronously and calls showList
     * before returning whenever it gets a list.
     */
    public void loadData(String query, int offset) {
        // The whole matching set arrives in one showList call. The callback turns the refresh
        // spinner on in onStart and off in onComplete.
        presenter.loadLocalData(section, query, new LauncherCallback() {
            @Override
            public void onComplete(boolean status, String... params) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
            }

            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        });
    }
}
