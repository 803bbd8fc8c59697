/*
 * Lists the pages of the current section, with search when the section enables it. onCreateView
 * builds HtmlPageListPresenter in all-pages mode, sets up the adapter, whose row clicks open
 * details, and calls refresh. When loading completes, presenter.loadLocalData shows the database
 * pages through showItems. In the options menu, each text change or submit runs presenter.search,
 * and closing the search view reloads the full list through refresh. The background image is
 * loaded with Glide and set on the root view.
 */
package com.evdenia.sections.htmlpage.list;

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
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.LauncherCallback;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.HtmlTemplatePage;
import com.evdenia.happygurupurnima.R;

import java.util.List;

/**
 * List view fragment.
 * 
 */
public class HtmlPageListFragment extends BaseFragment implements HtmlPageListView {
	private final String TAG = this.getClass().getSimpleName();

	BaseActivity activity;
	@BindView(R.id.RecyclerView_quotes)
	SuperRecyclerView recyclerView;

	/**
	 * Created in onCreateView; refresh, row clicks and the search listeners all call it.
	 */
	private HtmlPageListPresenter presenter = null;

	private HtmlPageListCursorAdapter adapter = null;

	private String currentQuery = null;

	/**
	 * Assigned only when the section enables search; the submit listener uses it to drop focus.
	 */
	SearchView searchView;

	public HtmlPageListFragment() {
		super();
	}

	public static Fragment newInstance(Bundle extras) {
		HtmlPageListFragment fragment = new HtmlPageListFragment();
		fragment.setArguments(extras);
		return fragment;
	}

	private void setupRecyclerView() {
		// Setup recycler view.
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		// Row clicks animate the row and then open that page's details through the presenter.
		adapter = new HtmlPageListCursorAdapter(activity);
		adapter.setOnItemClickListener(new HtmlPageListCursorAdapter.OnItemClickListener() {
			public void onItemClick(View view, final HtmlTemplatePage page) {
				AppComponents.getInstance().getImageLoader().animateView(view, 5);
				presenter.openDetails(page);
			}
		});
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for the search and favourites items to appear and reach onOptionsItemSelected.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.optionmenu_htmltempatepage_list_fragment, menu);
		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		// The search item is shown or hidden per section. Its listeners are attached only when it
		// is shown.
		if (AppComponents.getInstance().getNavigator().getSection(activity).isSearchContentsEnable()) {
			searchMenuItem.setVisible(true);
			searchView = (SearchView) searchMenuItem.getActionView();

			// The search view starts collapsed to its icon.
			searchView.setIconifiedByDefault(true);
			searchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					// when click on close button of search icon restore results.
					refresh(false);
					// Returning false keeps SearchView's default close behaviour of clearing and
					// collapsing the field.
					return false;
				}
			});

			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextChange(String newText) {
					// Every keystroke runs a new search and replaces the list shown.
					presenter.search(newText);
					return true;
				}

				@Override
				public boolean onQueryTextSubmit(String query) {
					// Dropping focus from the field after submit; the search then runs the same
					// way as on a text change.
					searchView.clearFocus();
					presenter.search(query);
					return true;
				}
			});

		} else {
			searchMenuItem.setVisible(false);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View root = inflater.inflate(R.layout.fragment_quotes_list, container, false);
		// Get parent activity.
		activity = (BaseActivity) getActivity();
		// Fills recyclerView, so it must come before setupRecyclerView.
		ButterKnife.bind(this, root);
		// Get extras.
		Bundle extras = getArguments();
		// false selects all pages of the section, not favourites.
		presenter = new HtmlPageListPresenter(activity, this, false);
		setupRecyclerView();
		refresh(false);
		String backgoundImageUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getBackgroundImage(activity));
		// Glide.with(this) ties the load to this fragment's lifecycle, and the image is the
		// navigator's background image.
		Glide.with(this)
				.load(backgoundImageUrl)
				.into(new CustomTarget<android.graphics.drawable.Drawable>() {
					@Override
					public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {

					}
					@Override
					public void onResourceReady(android.graphics.drawable.Drawable drawable, Transition<? super android.graphics.drawable.Drawable> transition) {
						if (Build.VERSION.SDK_INT >= 16) {
							root.setBackground(drawable);
						}
					}
				});
		return root;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Fragment#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The favourites item is reported as consumed; every other item goes to the superclass.
		boolean retValue = true;

		if (R.id.action_myfavorites == item.getItemId()) {
			// The favourites item only shows a toast here; it does not navigate.
			Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
		} else {
			retValue = super.onOptionsItemSelected(item);
		}
		return retValue;
	}

	@Override
	public String getFragmentTitle() {
		return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
	}

	public void refresh(boolean showProgressOptional) {
		// onStart shows the swipe spinner. onComplete hides it and reloads local data whatever the
		// refreshed flag says.
		presenter.loadWithCallback(showProgressOptional, new LauncherCallback() {
			@Override
			public void onStart() {
				recyclerView.getSwipeToRefresh().setRefreshing(true);
			}

			@Override
			public void onComplete(boolean refreshed, String... messages) {
				recyclerView.getSwipeToRefresh().setRefreshing(false);
				presenter.loadLocalData();
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evdenia.sections.htmlpage.list.HtmlPageListView#showItems(java.util.List)
	 */
	@Override
	public void showItems(List<HtmlTemplatePage> items) {
		// A null list, for example from a search, leaves the current rows in place; the spinner
		// still stops.
		if (items != null) {
			adapter.setItems(items);
		}
		recyclerView.getSwipeToRefresh().setRefreshing(false);
	}
}
