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

import com.google.android.navigation.ik;
import com.google.android.navigation.lh1;
import com.google.android.navigation.qk;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Section;
import com.evdenia.dtos.entity.StaticData;
import com.evdenia.dtos.models.StatDataListResponse;
import com.evdenia.happygurupurnima.R;

/**
 * Pages through the selected section's items fetched remotely, loading the next page of 20 as the
 * user scrolls.
 */
public class StaticDataListFragment extends BaseFragment implements StaticDataListView {
    String query = "";
    SearchView searchView;
    BaseActivity activity;
    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    private StaticDataListPresenter presenter = null;
    private StaticDataListAdapter adapter = null;
    /**
     * Total pages from the last response. It stays 0 until one arrives, which blocks loading more.
     */
    private long pageCount = 0;

    public StaticDataListFragment() {
        this.getClass().getSimpleName();
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StaticDataListFragment();
        fragment.M1(bundle);
        return fragment;
    }

    private void setUpList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StaticDataListAdapter(activity, null);
        recyclerView.setAdapter(adapter);
        // Example: 45 items give s = 3. More is fetched only if the server reports over 3 pages
        // and at least 20 rows are shown. Otherwise the load-more state is ended.
        recyclerView.m(new com.malinskiy.superrecyclerview.a() {
            @Override
            public void a(int itemCount, int itemsBeforeMore, int lastVisiblePosition) {
                // pages hold 20 items each
                int s = adapter.c() / 20;
                if (adapter.c() % 20 > 0) {
                    s++;
                }
                if (pageCount > s && adapter.c() >= 20) {
                    loadData(query, adapter.c());
                } else {
                    recyclerView.g();
                    recyclerView.setLoadingMore(false);
                }
            }
        }, 10);
        adapter.setOnItemClickListener(new StaticDataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, StaticData item) {
                AppComponents.getInstance().getImageLoader().animateClick(view, 5);
                presenter.openDetails(item,false);
            }
        });
        // First load: empty query at offset 0, which is page index 0.
        if (adapter.c() == 0) {
            query = "";
            loadData(query, adapter.c());
        }
    }

    @Override
    public void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);
        O1(true);
    }

    @Override
    public void H0(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_quotes_list_fragment, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // Search is offered only when the selected section enables it. Otherwise the item is
        // hidden and no listeners are attached.
        final Section s = AppComponents.getInstance().getNavigator().getSelectedSection(activity);
        if (s.isSearchContentsEnable()) {
            menuItem.setVisible(true);
            searchView = (SearchView) menuItem.getActionView();
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(new SearchView.k() {
                @Override
                public boolean a() {
                    query = "";
                    adapter.clear();
                    loadData(query, adapter.c());
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.l() {
                @Override
                public boolean a(String query) {
                    // Typing alone starts no request; only a submitted query does.
                    return true;
                }

                @Override
                public boolean b(String query) {
                    searchView.clearFocus();
                    StaticDataListFragment.this.query = query;
                    // After clearing, the offset is 0. The request asks for page index 0, and the
                    // loading snackbar shows.
                    adapter.clear();
                    loadData(query, adapter.c());
                    return true;
                }
            });
        } else {
            menuItem.setVisible(false);
        }
        super.H0(menu, inflater);
    }

    @Override
    public View I0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_quotes_list, viewGroup, false);
        this.activity = (BaseActivity) D();
        ButterKnife.b(this, rootView);
        I();
        presenter = new StaticDataListPresenter(this.activity, this);
        setUpList();
        String imageUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getListBackground(activity));

        com.bumptech.glide.b.u(this)
                .q(imageUrl)
                .F0(new ik<Drawable>() {
                    @Override
                    public void b(@NonNull Drawable resource, @Nullable qk<? super Drawable> transition) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.setBackground(resource);
                        }
                    }

                    @Override
                    public void k(@Nullable Drawable placeholder) {
                    }
                });
        return rootView;
    }

    @Override
    public boolean T0(MenuItem item) {
        final int id = item.getItemId();
        if (R.id.action_myfavorites == id) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.T0(item);
    }

    @Override
    public String getFragmentTitle() {
        final Section s = AppComponents.getInstance().getNavigator().getSelectedSection(activity);
        return s.getTitle();
    }

    @Override
    public void showList(StatDataListResponse statDataListResponse) {
        if (statDataListResponse != null) {
            // pageCount is taken even when the page brings no items, so paging stops at the
            // reported total.
            this.pageCount = statDataListResponse.getPageCount();
            if (statDataListResponse.getItems() != null && statDataListResponse.getItems().size() > 0) {
                // The count before appending is where the new rows start. Example: 20 shown plus
                // 20 received gives k(20, 20).
                final int currentItemPosition = adapter.c();
                adapter.addItems(statDataListResponse.getItems());
                adapter.k(currentItemPosition, statDataListResponse.getItems().size());
            }
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

    /**
     * offset is the number of rows already shown. Only a first page (offset 0) shows the loading
     * snackbar, and a dismisses it.
     */
    public void loadData(String query, int offset) {
        presenter.loadRemoteData(query, offset, new lh1() {
            @Override
            public void f() {
                if (offset == 0) {
                    activity.showSnackbar(17);
                }
            }

            @Override
            public void a(boolean status, String... params) {
                activity.dismissSnackbar();
            }
        });
    }
}
