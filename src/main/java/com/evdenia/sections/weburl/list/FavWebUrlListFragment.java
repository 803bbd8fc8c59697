/*
 * Shows the user's favourite web links in a swipe-to-refresh list and opens a link when its row is
 * tapped. onCreateView binds the layout, creates a presenter in favourites mode and sets up the
 * adapter, then calls refresh. When the presenter's load completes, it loads favourites locally
 * and hands them back through showWebUrls. The activity, presenter and adapter fields are set in
 * onCreateView, so refresh, the row click handler and showWebUrls depend on that method having run
 * first.
 */
package com.evdenia.sections.weburl.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FavWebUrlListFragment extends BaseFragment implements WebUrlListView {
	private final String TAG = this.getClass().getSimpleName();
	@BindView(R.id.RecyclerView_quotes)
	SuperRecyclerView recyclerView;
	@BindView(R.id.emptyListMsgTextView)
	TextView emptyListMsgTextView;
	/**
	 * Created in onCreateView; the row click handler and refresh both call through it.
	 */
	private WebUrlListPresenter presenter = null;
	private WebUrlListCursorAdapter adapter = null;
	private String title = null;
	//--------------
	BaseActivity activity;

	//*****************************************************************************************************************
	public FavWebUrlListFragment() {
		super();
	}

	/**
	 * Arguments set with setArguments are kept by the framework when it re-creates the fragment,
	 * which a constructor parameter would not be.
	 */
	public static Fragment newInstance(Bundle args) {
		Fragment fragment = new FavWebUrlListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	//*****************************************************************************************************************
	private void setupRecyclerView() {
		// Needs activity and the bound recyclerView, so it must run after both are set in
		// onCreateView.
		final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new WebUrlListCursorAdapter(activity, AppComponents.getInstance());
		adapter.setOnItemClickListener(new WebUrlListCursorAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(final View view, final WebUrl item) {
				// The row is animated first, then the item goes to the presenter, which picks the
				// screen to open from the item's type.
				AppComponents.getInstance().getImageLoader().animateView(view, 5);
				presenter.openWebUrl(item);
			}
		});
		recyclerView.setAdapter(adapter);

	}

	@Override
	public void onCreate(@Nullable final Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_quotes_list, container, false);
		// Must come before the presenter and adapter are built, because both are given this
		// activity.
		activity = (BaseActivity) getActivity();
		ButterKnife.bind(this, view);
		getArguments();
		// Passing true makes the presenter's loadLocalData() load favourites instead of the current section's
		// URLs.
		presenter = new WebUrlListPresenter(activity, this, true);

		setupRecyclerView();

		// Starts the first load; rows appear only once onComplete triggers the local favourites
		// load.
		refresh(false);
		String backImageUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getAppBackground(activity));
		com.bumptech.glide.Glide.with(activity).load(backImageUrl).into(new CustomTarget<Drawable>() {
			@Override
			public void onLoadCleared(final Drawable placeholder) {
			}

			@Override
			public void onResourceReady(final Drawable resource, final Transition<? super Drawable> transition) {
				// View.setBackground exists only from API 16, so on older devices the loaded image
				// is not applied.
				if (android.os.Build.VERSION.SDK_INT >= 16) {
					view.setBackground(resource);
				}
			}
		});
		return view;
	}

	@Override
	public String getFragmentTitle() {
		return "My Favourite Links";
	}

	/**
	 * reload is passed straight to the presenter; onStart shows the refresh spinner until
	 * onComplete or showWebUrls stops it.
	 */
	public void refresh(boolean reload) {
		presenter.loadWithCallback(reload, new LauncherCallback() {
			@Override
			public void onComplete(boolean isFirstRun, String... errors) {
				// The spinner stops, then loadLocalData() loads favourites and calls showWebUrls.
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
		// A null list leaves the adapter's current rows in place, but the spinner below is still
		// stopped.
		if (items != null) {
			adapter.setItems(items);
			// An empty list is still given to the adapter, and the message view gets the not-found
			// text; the null check covers a message view that is not bound.
			if (items.size() == 0) {
				if (null != emptyListMsgTextView) {
					emptyListMsgTextView.setText(getString(R.string.fav_weburl_list_content_not_found));
				}
			}
		}
		recyclerView.getSwipeToRefresh().setRefreshing(false);
	}

}
