package com.evdenia.sections.stories.details;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.nio.charset.StandardCharsets;

import com.google.android.navigation.LauncherCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseFragment;
import com.evdenia.dtos.entity.Story;
import com.evdenia.happygurupurnima.R;

/**
 * Shows the details of a selected story.
 */
public class StoriesDetailFragment extends BaseFragment implements StoriesDetailView {
    Story story = null;

    BaseActivity activity;
    private StoriesDetailPresenter presenter;

    @BindView(R.id.webview)
    WebView webview;

    MenuItem likeMenuItem;

    public StoriesDetailFragment() {
        this.getClass().getSimpleName();
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StoriesDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    /*
     * Method is called to get the contents of layout file, attache it to the parent container and return view.
     * @param inflater : The inflater object used to fetch the contents of layout file.
     * @param container : The ViewGroup object on which layout is attached.
     * @param savedInstanceState : If the fragment is being re-created from a previous saved state, this is the state.
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife below binds webview from this root view, so the inflate must come first.
        rootView = inflater.inflate(R.layout.fragment_stories_details, container, false);
        activity = (BaseActivity) getActivity();
        // Initialize views
        ButterKnife.bind(this, rootView);


        // "BUNDLE_KEY_STORY" must match the key StoriesListPresenter.openStoryDetails writes.
        story = (Story) getArguments().getParcelable("BUNDLE_KEY_STORY");
        // The presenter must exist before loadDetails, which calls presenter.loadWithCallback.
        presenter = new StoriesDetailPresenter(activity, this, this.story);
        // Details are fetched only when no story or empty content was passed. A story with content
        // is shown without fetching.
        if(story==null || story.getContent()==null || story.getContent().length()<=0) {
            loadDetails(false);
        }
        // Renders at once. With no content nothing is drawn until showStory supplies a story.
        refreshContent();
        return rootView;
    }

    /* Method is called to add menu options. */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.optionmenu_story_detail_fragment, menu);

        // likeMenuItem is only set here, so updateLikeIcon must not run before the menu is
        // created.
        likeMenuItem = menu.findItem(R.id.menu_item_like);
        boolean allowFavFeature = AppComponents.getInstance().getNavigator().isLikesEnabled(activity);
        if (!allowFavFeature) {
            likeMenuItem.setVisible(false);
        }
        // The icon is set even when the item is hidden. A null story counts as not liked.
        boolean isLiked = story != null && story.isLiked();
        updateLikeIcon(isLiked);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
     * Method is called when an item in the menu is selected.
     * @param item : The selected menu item
     * @return boolean : Return false to allow normal menu processing to proceed, true to consume it here.
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and reload read story.getId(), so they expect a story to be present.
        if (item.getItemId() == R.id.action_share) {
            AppComponents.getInstance().getAnalytics().logEvent(activity,
                    "Story->share", "Id=" + story.getId());
            presenter.shareAsText(story);
        }else if (item.getItemId() == R.id.action_reload) {
            AppComponents.getInstance().getAnalytics().logEvent(activity,
                    "Story->reload details", "ID=" + story.getId());
            loadDetails(true);
        } else if (item.getItemId() == R.id.menu_item_like) {
            toggleLike(story);
        }
        // Handled items still pass to super.T0, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Clears the banner container before the base class's N0 runs.
        AppComponents.getInstance().getAdManager().showInterstitialAd(activity, null);
        super.onDestroy();
    }

    /* Method returns the title of the fragment */
    @Override
    public String getFragmentTitle() {
        // Empty title when no story was passed.
        String title = "";

        if (story != null) {
            title = story.getTitle();
        }
        return title;
    }



    /**
     * refresh is passed on to presenter.loadWithCallback. onStart() shows a snackbar that onComplete() dismisses, and the
     * success toast appears only when loadCompleted is true.
     */
    public void loadDetails(boolean refresh) {
        presenter.loadWithCallback(refresh, new LauncherCallback() {
            @Override
            public void onComplete(boolean loadCompleted, String... errorParams) {
                presenter.loadLocalData();
                activity.dismissSnackbar();
                if (loadCompleted) {
                    String msg = "Contents Updated Successfully";
                    activity.showToast(16, msg);
                }
            }

            @Override
            public void onStart() {
                activity.showSnackbar(16);
            }
        });
    }


    @Override
    public void showStory(Story story) {
        // Replaces the held story, so later share, reload and like act on this one.
        this.story = story;
        renderContent();
    }

    /* Shows the story content on the screen. */
    private void refreshContent() {
        renderContent();

    }

    /**
     * Expects a non-null story. Flips the liked flag, updates the icon and saves via updateStory,
     * then logs and toasts according to the new state.
     */
    private void toggleLike(Story story) {
        if (story.isLiked()) {
            story.setLiked(false);
        } else {
            story.setLiked(true);
        }

        updateLikeIcon(story.isLiked());
        AppComponents.getInstance().getDataManager().updateStory(activity, story);
        String msg = "";
        if (story.isLiked()) {
            msg = "Added in your favourites.";
            AppComponents.getInstance().getAnalytics().logEvent(activity,
                    "Story->add in fav", "Id=" + story.getId());
        } else {
            msg = "Removed from your favourites.";
            AppComponents.getInstance().getAnalytics().logEvent(activity,
                    "Story->remove from fav", "Id=" + story.getId());
        }
        activity.showToast(16, msg);
    }

    /**
     * Uses likeMenuItem, which is null until onCreateOptionsMenu runs.
     */
    private void updateLikeIcon(boolean liked) {
        if (liked) {
            likeMenuItem.setIcon(R.drawable.ic_action_favorite_liked);
        } else {
            likeMenuItem.setIcon(R.drawable.ic_action_favorite);
        }
    }

    /**
     * Null or empty content leaves the WebView unchanged. Example: content "Hi" loads
     * "<HTML><body>Hi</body></HTML>" as UTF-8 HTML.
     */
    private void renderContent() {
        if (story != null && story.getContent() != null && story.getContent().length() > 0) {

            String webViewFormattedContent = "<HTML><body>" + story.getContent() +
                    "</body></HTML>";
            // As base64, so '#' and '%' in the story stay text.
            webview.loadData(Base64.encodeToString(webViewFormattedContent.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        }
    }
}
