/*
 * Lists the sections of the navigator's current menu, with a toolbar search box and a background
 * image taken from the navigator. onCreateView inflates and binds the layout and builds the
 * adapter, and only then creates the presenter and asks it to load, so results can land in
 * setSections. Typing in or submitting the search box calls presenter.search, which sends the
 * filtered list back through setSections. Tapping a row goes through the adapter's listener to
 * presenter.openSection.
 */
package com.evdenia.home.sections;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.base.BaseActivity;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Section;
import com.evdenia.happygurupurnima.R;

import java.util.List;

public class SectionsFragment extends BaseFragment implements SectionsView {

    @BindView(R.id.RecyclerView_sections)
    SuperRecyclerView recyclerView;
    BaseActivity activity;
    private SectionsPresenter presenter;
    SectionsAdapter adapter;
    SearchView searchView;
    View rootView;

    public SectionsFragment() {
        getClass().getSimpleName();
    }
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new SectionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, since recyclerView is null before that. The click handler
     * reads presenter only when a row is tapped, so it works even though presenter is assigned
     * after this method returns.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionsAdapter(activity);
        adapter.setOnItemClickListener(new SectionsAdapter.OnSectionClickListener() {
            @Override
            public void onItemClick(View v, Section quoteSection) {
                presenter.openSection(v, quoteSection);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the search item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu_with_search_fav, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The search item is hidden unless the current menu enables section search; the listener
        // below is attached either way.
        searchMenuItem.setVisible(AppComponents.getInstance().getNavigator().getMenu(activity).isSearchSectionsEnable());

         searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                presenter.search(s);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Drops focus from the box, then runs the same search as on change.
                searchView.clearFocus();
                presenter.search(s);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_sections, container, false);
        // Cached before setupRecyclerView and the presenter are created, since both use it.
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        getArguments();
        setupRecyclerView();
        // setSections writes to adapter, so the adapter must exist before any load result comes
        // back.
        presenter = new SectionsPresenter(activity, AppComponents.getInstance(), this);
        presenter.load(false);


        // The image loader turns the menu background value into a full URL before Glide loads it.
        String background = AppComponents.getInstance().getImageLoader().getImageUrl(activity,
                AppComponents.getInstance().getNavigator().getMenuBackground(activity));
        com.bumptech.glide.Glide.with(this)
                .load(background)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                        // View.setBackground exists only from API 16, so older devices keep the
                        // layout's own background.
                        if (Build.VERSION.SDK_INT >= 16) {
                            rootView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The favourites item only shows a toast; any other item is left to the superclass.
        if (R.id.action_myfavorites == item.getItemId()) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getFragmentTitle() {
        // When the app has exactly one item the app's title is shown; otherwise the current menu's
        // title.
        if (AppComponents.getInstance().getNavigator().getApp(activity).getItemCount()==1) {
            return AppComponents.getInstance().getNavigator().getApp(activity).getTitle();
        } else
            return AppComponents.getInstance().getNavigator().getMenu(activity).getTitle();
    }

    @Override
    public void setSections(List<Section> Sections) {
        adapter.setItems(Sections);
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
}
