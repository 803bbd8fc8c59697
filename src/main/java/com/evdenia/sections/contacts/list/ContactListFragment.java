/*
 * Shows a section's contacts, or the favourite contacts when favoritesMode is set, in a
 * swipe-refresh list over a background image. onCreateView binds the views, builds the presenter
 * with the mode, sets up the adapter and calls refresh. refresh runs the presenter's load and then
 * its loadLocalData, which answers through showContacts. When the section enables search, each
 * query change goes to the presenter, and closing the search view reloads the stored list. A row
 * tap animates the row and lets the presenter open that contact's detail screen.
 */
package com.evdenia.sections.contacts.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.LauncherCallback;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.happygurupurnima.R;

import java.util.List;

/**
 * Lists the current section's contacts, with search when the section enables it.
 * FavContactListFragment lists the favourite ones through the same screen.
 */
public class ContactListFragment extends BaseFragment implements ContactListView {

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;
    /**
     * Null until onCreateView runs; the menu callbacks and the adapter's click handler rely on it
     * being set by then.
     */
    private ContactListPresenter presenter = null;
    private ContactListAdapter adapter = null;
    SearchView searchView;
    BaseActivity activity;
    /**
     * Set to true only by FavContactListFragment's constructor, so it is fixed before onCreate and
     * onCreateView read it.
     */
    boolean favoritesMode = false;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ContactListAdapter(activity);
        adapter.setOnItemClickListener(new ContactListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Contact item) {
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                presenter.openContact(item);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The favourites list has no search.
        setHasOptionsMenu(!favoritesMode);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_weburl_list_fragment, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // When search is off, the item is hidden rather than removed from the menu.
        if (AppComponents.getInstance().getNavigator().getSection(activity).isSearchContentsEnable()) {
            searchView = (SearchView) item.getActionView();
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Reloads the stored list in place of the search results; returning false lets
                    // the SearchView carry on with its usual close behaviour.
                    refresh(false);
                    return false;
                }
            });
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // clearFocus hides the keyboard; the same query was already searched as it was
                    // typed.
                    searchView.clearFocus();
                    presenter.search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each change searches at once; clearing the text still searches, with an
                    // empty trimmed query.
                    presenter.search(newText);
                    return true;
                }
            });
        } else {
            item.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_myfavorites == item.getItemId()) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quotes_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        // The presenter gets the same mode, so both choose the favourites path together.
        presenter = new ContactListPresenter(activity, this, favoritesMode);
        // The adapter must exist before refresh, which may end in showContacts.
        setupRecyclerView();
        refresh(false);

        // Favourites use the app background and a section uses its own background image; both pass
        // through getImageUrl before Glide loads them.
        String background = favoritesMode
                ? AppComponents.getInstance().getNavigator().getAppBackground(activity)
                : AppComponents.getInstance().getNavigator().getBackgroundImage(activity);
        com.bumptech.glide.Glide.with(this)
                .load(AppComponents.getInstance().getImageLoader().getImageUrl(activity, background))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The loaded drawable replaces the root view's background; clearing the
                        // load does nothing, so the last background stays.
                        rootView.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
        return rootView;
    }

    @Override
    public String getFragmentTitle() {
        return favoritesMode
                ? getString(R.string.fav_contact_list_title)
                : AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
    }

    /**
     * onComplete() shows the stored contacts after a sync, whatever its result.
     */
    public void refresh(boolean reload) {
        // The swipe spinner is turned on in onStart and turned off in onComplete before the stored
        // data is read.
        presenter.loadWithCallback(reload, new LauncherCallback() {
            @Override
            public void onStart() {
                recyclerView.getSwipeToRefresh().setRefreshing(true);
            }

            @Override
            public void onComplete(boolean success, String... errors) {
                recyclerView.getSwipeToRefresh().setRefreshing(false);
                presenter.loadLocalData();
            }
        });
    }

    @Override
    public void showContacts(List<Contact> items) {
        // The adapter's list is replaced with the given items, whether they come from storage or
        // from a search.
        adapter.setItems(items);
        // Only the favourites list sets the empty message; an empty section list, such as a search
        // with no match, leaves the message text as it was.
        if (items.isEmpty() && favoritesMode) {
            emptyListMsgTextView.setText(R.string.fav_contact_list_content_not_found);
        }
        // Stops the spinner here too, because search results reach this method without passing
        // through refresh.
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
}
