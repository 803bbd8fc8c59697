/*
 * Lists the user's favourite pages in a swipe-to-refresh recycler view placed over the app
 * background image. onCreateView binds the views, creates HtmlPageListPresenter in favourites mode
 * and sets up the adapter, whose row clicks open the detail screen through the presenter. It then
 * calls refresh. When loading completes, presenter.loadLocalData passes the favourites to
 * showItems, and an empty list sets the not-found text in emptyListMsgTextView. The screen title
 * is fixed rather than taken from the section.
 */
package com.evdenia.sections.htmlpage.list;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public class FavHtmlPageListFragment extends BaseFragment implements HtmlPageListView {
	private final String TAG = this.getClass().getSimpleName();

	BaseActivity activity;
	@BindView(R.id.RecyclerView_quotes)
	SuperRecyclerView recyclerView;

	@BindView(R.id.emptyListMsgTextView)
	TextView emptyListMsgTextView;

	/**
	 * Created in onCreateView before setupRecyclerView and refresh, which both use it.
	 */
	private HtmlPageListPresenter presenter = null;

	/**
	 * Built in setupRecyclerView; showItems pushes each loaded list into it.
	 */
	private HtmlPageListCursorAdapter adapter = null;

	private String title = null;

	public FavHtmlPageListFragment() {
		super();
	}

	public static Fragment newInstance(Bundle extras) {
		FavHtmlPageListFragment fragment = new FavHtmlPageListFragment();
		fragment.setArguments(extras);
		return fragment;
	}

	private void setupRecyclerView() {
		// Setup recycler view.
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new HtmlPageListCursorAdapter(activity);
		// A click first animates the row, then asks the presenter to open that page's details.
		adapter.setOnItemClickListener(new HtmlPageListCursorAdapter.OnItemClickListener() {
			public void onItemClick(View view, final HtmlTemplatePage page) {
				AppComponents.getInstance().getImageLoader().animateView(view, 5);
				presenter.openDetails(page);
			}
		});
		// Setting the adapter is the last step, after the layout manager is in place.
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View root = inflater.inflate(R.layout.fragment_quotes_list, container, false);
		// Get parent activity.
		activity = (BaseActivity) getActivity();
		// Fills recyclerView and emptyListMsgTextView, so it must come before setupRecyclerView
		// and showItems use them.
		ButterKnife.bind(this, root);
		// Get extras.
		Bundle extras = getArguments();
		// true selects favorites. An empty favorites list makes load return false.
		presenter = new HtmlPageListPresenter(activity, this, true);
		// The adapter must exist before refresh, because the load can end in showItems.
		setupRecyclerView();
		refresh(false);

		// The image is the navigator's app background, turned into a URL by the image loader.
		String backgoundImageUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, AppComponents.getInstance().getNavigator().getAppBackground(activity));

		// Glide.with(activity) ties this load to the host activity's lifecycle.
		Glide.with(activity)
				.load(backgoundImageUrl)
				.into(new CustomTarget<android.graphics.drawable.Drawable>() {
					@Override
					public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {

					}
					@Override
					public void onResourceReady(android.graphics.drawable.Drawable drawable, Transition<? super android.graphics.drawable.Drawable> transition) {
						// setBackground needs API 16, so on older versions the loaded image is not
						// applied.
						if (Build.VERSION.SDK_INT >= 16) {
							root.setBackground(drawable);
						}
					}
				});
		return root;
	}

	@Override
	public String getFragmentTitle() {
		return "My Favourite Pages";
	}

	public void refresh(boolean showProgressOptional) {
		// onStart shows the swipe spinner. onComplete hides it and reads the local favourites
		// whatever the refreshed flag says.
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
		// A null list leaves the adapter's rows as they were, but the spinner below still stops.
		if (items != null) {
			adapter.setItems(items);
			// Only an empty list sets the message; a list with items leaves the text unchanged.
			if(items.size()==0) {
				if (null != emptyListMsgTextView) {
					emptyListMsgTextView.setText(getString(R.string.fav_htmltemplatepages_list_content_not_found));
				}
			}
		}
		// Runs in every case, so the spinner stops even when nothing was shown.
		recyclerView.getSwipeToRefresh().setRefreshing(false);
	}
}
