/*
 * Home fragment that lists the app's menus and draws the app background behind them. onCreateView
 * inflates the layout, binds the views and builds the adapter, then creates a MenuListPresenter
 * and asks it to load. The presenter answers through setMenus, which fills the adapter and stops
 * the refresh spinner. A tapped row goes back to the presenter's openMenu. The background URL
 * comes from the image loader and is loaded with Glide into the root view.
 */
package com.evdenia.home.menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Menu;
import com.evdenia.happygurupurnima.R;

import java.util.List;

/**
 * Home screen listing the app's menus; a tapped menu opens its sections.
 */
public class MenuListFragment extends BaseFragment implements MenuListView {

    @BindView(R.id.RecyclerView_sections)
    SuperRecyclerView recyclerView;
    /**
     * Set in onCreateView from getActivity() and used as the context for the adapter, the
     * presenter and the navigator lookups.
     */
    BaseActivity activity;
    private MenuListPresenter presenter;
    MenuListAdapter adapter;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new MenuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MenuListAdapter(activity);
        adapter.setOnItemClickListener(new MenuListAdapter.OnMenuClickListener() {
            @Override
            public void onItemClick(View v, Menu menu) {
                // presenter is assigned after this listener is created, but a tap can only come
                // once onCreateView has returned, and by then presenter is set.
                presenter.openMenu(v, menu);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_sections, container, false);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // The adapter must exist before loading, which may call setMenus.
        setupRecyclerView();
        presenter = new MenuListPresenter(activity, this);
        presenter.load(false);

        String background = AppComponents.getInstance().getImageLoader().getImageUrl(activity,
                AppComponents.getInstance().getNavigator().getAppBackground(activity));
        // Glide is tied to this fragment, so the request follows its lifecycle; a CustomTarget is
        // used because the drawable becomes the root view's background and not an ImageView's
        // content.
        com.bumptech.glide.Glide.with(this)
                .load(background)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        rootView.setBackground(resource);
                    }

                    // Leaves the background as it is when Glide clears the load.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        // Reads the app title through the navigator on each call and needs activity, so it only
        // works after onCreateView has run.
        return AppComponents.getInstance().getNavigator().getApp(activity).getTitle();
    }

    @Override
    public void setMenus(List<Menu> menus) {
        // Replaces the adapter's items with the menus given; the adapter must already exist, which
        // setupRecyclerView guarantees before load is called.
        adapter.setItems(menus);
        // Stops the swipe-to-refresh indicator once the list has been handed to the adapter.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
}
