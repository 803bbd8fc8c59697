package com.evdenia.sections.stories.list;

import android.graphics.drawable.Drawable;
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
import com.google.android.navigation.LauncherCallback;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happygurupurnima.R;

import java.util.List;

/**
 * show list of favourite Stories.
 */
public class FavStoriesListFragment extends BaseFragment implements StoriesListView {
    StoriesListCursorAdapter adapter;
    BaseActivity activity;
    private StoriesListPresenter presenter;

    @BindView(R.id.RecyclerView_quotes)
    SuperRecyclerView recyclerView;
    @BindView(R.id.emptyListMsgTextView)
    TextView emptyListMsgTextView;

    public FavStoriesListFragment() {
        this.getClass().getSimpleName();
    }


    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new FavStoriesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /*
     * Method is called to get the contents of layout file, attache it to the parent container and return view.
     * @param inflater : The inflater object used to fetch the contents of layout file.
     * @param container : The ViewGroup object on which layout is attached.
     * @param savedInstanceState : If the fragment is being re-created from a previous saved state, this is the state.
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stories_list, container, false);
        activity = (BaseActivity) getActivity();
        // Initialize views
        ButterKnife.bind(this, rootView);

        getArguments();

        // true makes the presenter show only favourite stories.
        presenter = new StoriesListPresenter(activity, this, true);
        // The adapter must exist before loadStories, since showStories writes into it.
        setupRecyclerView();
        loadStories(false);


        // The background comes from the favourites-specific name, unlike StoriesListFragment.
        String bgName = AppComponents.getInstance().getNavigator().getAppBackground(activity);
        String bgUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, bgName);
        Glide.with(activity).load(bgUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices keep
                // the layout's background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.setBackground(resource);
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
        return rootView;
    }


    private void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new StoriesListCursorAdapter(activity, AppComponents.getInstance());
        adapter.setOnStoryClickListener(new StoriesListCursorAdapter.OnStoryClickListener() {
            @Override
            public void onStoryClick(View view, Story story) {
                // animateView runs on the tapped row before the details screen is opened.
                AppComponents.getInstance().getImageLoader().animateView(view, 5);
                presenter.openStoryDetails(story);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * No O1(true) here, unlike StoriesListFragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    /* Method returns the title of the fragment */
    @Override
    public String getFragmentTitle() {
        return "My Favourite Stories";
    }

    /**
     * onStart() shows the swipe spinner. onComplete() hides it and then asks the presenter to show the stored
     * favourites, whatever loadCompleted is.
     */
    public void loadStories(boolean refresh) {
        presenter.loadWithCallback(refresh, new LauncherCallback() {
            @Override
            public void onComplete(boolean loadCompleted, String... errorParams) {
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
    public void showStories(List<Story> stories) {
        // A null list leaves the adapter as it was. The spinner is stopped either way.
        if (stories != null) {
            adapter.setItems(stories);
            // The empty message is set only for an empty, non-null list and is never cleared here.
            if (stories.size() == 0 && emptyListMsgTextView != null) {
                emptyListMsgTextView.setText(getString(R.string.fav_story_list_content_not_found));
            }
        }
        recyclerView.getSwipeToRefresh().setRefreshing(false);
    }

}
