/*
 * Lists the web links of the navigator's current section, with an optional search box in the
 * options menu, and opens a link when its row is tapped. onCreateView binds the layout, creates a
 * presenter in section mode and sets up the adapter, then calls refresh. When loading completes,
 * the presenter loads the section's links and answers through showWebUrls. Submitted or typed
 * search text goes to presenter.search, which also answers through showWebUrls, and closing the
 * search box calls refresh again to restore the full list. The section's settings decide whether
 * search is shown and what the title is.
 */
package com.evdenia.sections.weburl.list;

import android.graphics.drawable.Drawable;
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
import com.evdenia.dtos.entity.WebUrl;
import com.evdenia.happygurupurnima.R;

import java.util.List;

public class WebUrlListFragment extends BaseFragment implements WebUrlListView {
	private final String TAG = this.getClass().getSimpleName();
	@BindView(R.id.RecyclerView_quotes)
	SuperRecyclerView recyclerView;
	private WebUrlListPresenter presenter = null;
	private WebUrlListCursorAdapter adapter = null;
	private String title = null;
	//--------------
	SearchView searchView;
	BaseActivity activity;

	//*****************************************************************************************************************
	public WebUrlListFragment() {
		super();
	}

	public static Fragment newInstance(Bundle args) {
		Fragment fragment = new WebUrlListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	//*****************************************************************************************************************
	private void setupRecyclerView() {
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new WebUrlListCursorAdapter(activity, AppComponents.getInstance());
		adapter.setOnItemClickListener(new WebUrlListCursorAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final View view, final WebUrl item) {
				AppComponents.getInstance().getImageLoader().animateView(view, 5);
				presenter.openWebUrl(item);
			}
		});
		recyclerView.setAdapter(adapter);

	}

	@Override
	public void onCreate(@Nullable final Bundle bundle) {
		super.onCreate(bundle);
		// Without this, the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
		// this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.optionmenu_weburl_list_fragment, menu);
		MenuItem item = menu.findItem(R.id.action_search);
		// Search is shown only if the current section enables it; otherwise the item is hidden, no
		// listeners are attached and searchView stays null.
		if (AppComponents.getInstance().getNavigator().getSection(activity).isSearchContentsEnable()) {
			item.setVisible(true);
			searchView = (SearchView) item.getActionView();
			// The box starts as an icon and expands only when tapped.
			searchView.setIconifiedByDefault(true);
			// search close listener
			searchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					// Reloading replaces the search results with the section's full list.
					// Returning false lets SearchView still clear its text and collapse.
					refresh(false);
					return false;
				}
			});

			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					// Dropping focus closes the soft keyboard after the user submits.
					searchView.clearFocus();
					presenter.search(query);
					// Returning true marks the query as handled, so SearchView does not run its
					// default search action.
					return true;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					// Every keystroke runs a search, so the list follows the text as it is typed;
					// clearing the text still searches, with an empty string.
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
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
		activity = (BaseActivity) getActivity();
		ButterKnife.bind(this, view);
		getArguments();
		// Passing false makes the presenter's loadLocalData() load the section's URLs.
		presenter = new WebUrlListPresenter(activity, this, false);

		setupRecyclerView();

		refresh(false);
		String backImageUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getBackgroundImage(activity));
		// Passing the fragment ties the Glide request to its lifecycle, so the load stops with the
		// fragment.
		com.bumptech.glide.Glide.with(this).load(backImageUrl).into(new CustomTarget<Drawable>() {
			@Override
			public void onLoadCleared(final Drawable placeholder) {
			}

			@Override
			public void onResourceReady(final Drawable resource, final Transition<? super Drawable> transition) {
				if (android.os.Build.VERSION.SDK_INT >= 16) {
					view.setBackground(resource);
				}
			}
		});
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The favourites item is consumed here by a short toast, and returning true stops further
		// handling; any other id goes to the superclass.
		if (R.id.action_myfavorites == id) {
			Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getFragmentTitle() {
		// Read from the navigator on each call, so the title follows the current section.
		return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
	}

	/**
	 * reload is passed to the presenter; onStart shows the spinner, and onComplete stops it before
	 * the section's links are loaded.
	 */
	public void refresh(boolean reload) {
		presenter.loadWithCallback(reload, new LauncherCallback() {
			@Override
			public void onComplete(boolean isFirstRun, String... errors) {
				// The spinner stops, then loadLocalData() loads the section's URLs and may call showWebUrls.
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
	public void showWebUrls(final List<WebUrl> items) {
		// A null list keeps the current rows; unlike the favourites screen, an empty list shows no
		// message.
		if (items != null) {
			adapter.setItems(items);
		}
		recyclerView.getSwipeToRefresh().setRefreshing(false);
	}

}
