/*
 * Shows the items of the navigator's current section fetched through the presenter's remote load,
 * in pages of twenty, with load-on-scroll and an optional search. onCreateView creates the
 * presenter before setUpList, which attaches the adapter and more-listener and loads from offset
 * zero. Every load passes the number of rows already shown; showList records the total page count
 * from the response and appends the new rows with a ranged insert. The more-listener loads again
 * only while that total exceeds the pages held, and a search submit or close clears the rows and
 * starts at offset zero again.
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

public class StaticDataListFragment extends BaseFragment implements StaticDataListView {
    /**
     * Current search text; pages loaded while scrolling reuse it, so a searched list keeps its
     * filter.
     */
    String query = "";
    SearchView searchView;
    BaseActivity activity;
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    private StaticDataListPresenter presenter = null;
    private StaticDataListAdapter adapter = null;
    /**
     * Total pages reported by the last response; zero until the first showList, which blocks
     * loading more before then.
     */
    private long pageCount = 0;

    public StaticDataListFragment() {
        this.getClass().getSimpleName();
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StaticDataListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with a null list, so getItemCount is zero and the first load below
        // always runs.
        adapter = new StaticDataListAdapter(activity, null);
        recyclerView.setAdapter(adapter);
        recyclerView.setupMoreListener(new com.malinskiy.superrecyclerview.OnMoreListener() {
            @Override
            public void onMoreAsked(int itemCount, int itemsBeforeMore, int lastVisiblePosition) {
                // pages hold 20 items each
                int s = adapter.getItemCount() / 20;
                // Rounds up: 45 rows give 45 / 20 = 2 with remainder 5, so s becomes 3.
                if (adapter.getItemCount() % 20 > 0) {
                    s++;
                }
                // More is fetched only while the server has pages beyond those held and at least
                // 20 rows exist. With pageCount 3 and 40 rows, s is 2 and offset 40 is requested;
                // with 45 rows, s is 3 and loading stops.
                if (pageCount > s && adapter.getItemCount() >= 20) {
                    loadData(query, adapter.getItemCount());
                } else {
                    // On the stop path the footer progress is hidden and the loading state reset.
                    recyclerView.hideMoreProgress();
                    recyclerView.setLoadingMore(false);
                }
            }
        }, 10);
        adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StaticData item) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                // false marks the item as not opened from favourites.
                presenter.openDetails(item,false);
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
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The search item shows only when the navigator's current section enables content search;
        // getSection must return a section here.
        final Section s = AppComponents.getInstance().getNavigator().getSection(activity);
        if (s.isSearchContentsEnable()) {
            menuItem.setVisible(true);
            searchView = (SearchView) menuItem.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    query = "";
                    adapter.clear();
                    loadData(query, adapter.getItemCount());
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String query) {
                    // Typing does not search; only submit or close reloads.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchView.clearFocus();
                    StaticDataListFragment.this.query = query;
                    // Clearing first drops the count to zero, so the reload asks for page 0 of the
                    // new query.
                    adapter.clear();
                    loadData(query, adapter.getItemCount());
                    return true;
                }
            });
        } else {
            menuItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_quotes_list, viewGroup, false);
        this.activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        getArguments();
        // The presenter must exist before setUpList, whose first load calls it.
        presenter = new StaticDataListPresenter(this.activity, this);
        setUpList();
        String imageUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getBackgroundImage(activity));

        com.bumptech.glide.Glide.with(this)
                .load(imageUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // View.setBackground exists from API 16; below that the loaded image is
                        // dropped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        return rootView;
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
        // The title comes from the navigator's current section, not from the arguments.
        final Section s = AppComponents.getInstance().getNavigator().getSection(activity);
        return s.getTitle();
    }

    @Override
    public void showList(StatDataListResponse statDataListResponse) {
        if (statDataListResponse != null) {
            // Stored even when no items come back, so the next onMoreAsked sees the latest total.
            this.pageCount = statDataListResponse.getPageCount();
            if (statDataListResponse.getItems() != null && statDataListResponse.getItems().size() > 0) {
                // Inserting only the new range keeps existing rows in place: 20 shown rows plus 20
                // new ones insert positions 20 to 39.
                final int currentItemPosition = adapter.getItemCount();
                adapter.addItems(statDataListResponse.getItems());
                adapter.notifyItemRangeInserted(currentItemPosition, statDataListResponse.getItems().size());
            }
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    /**
     * offset is the number of rows already shown. Only a first page (offset 0) shows the loading
     * snackbar, and onComplete dismisses it.
     */
    public void loadData(String query, int offset) {
        // offset is used inside the callback, so it must be effectively final; the presenter turns
        // it into a page index.
        presenter.loadRemoteData(query, offset, new LauncherCallback() {
            @Override
            public void onStart() {
                if (offset == 0) {
                    activity.showSnackbar(17);
                }
            }

            @Override
            public void onComplete(boolean status, String... params) {
                activity.dismissSnackbar();
            }
        });
    }
}
