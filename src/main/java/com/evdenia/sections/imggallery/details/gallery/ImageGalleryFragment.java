/*
 * Pages through the media files of a section, or the favourites, in a ViewPager, starting at the
 * position given in the arguments. onCreateView builds a MediaPresenter with this fragment as its
 * view and sets up the pager. It then loads the list, or shows it again when mediaFiles is already
 * held. showItems copies the list into MediaPagerAdapter and moves to currentPosition. A page
 * listener counts page selections to space out interstitial ads.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.MediaView;
import com.google.android.navigation.MediaPresenter;
import com.google.android.navigation.LauncherCallback;
import androidx.viewpager.widget.ViewPager;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseDetailFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;
import com.evdenia.utils.HackyViewPager;

import java.util.List;

public class ImageGalleryFragment extends BaseDetailFragment implements MediaView {


    BaseActivity activity;
    MediaPresenter presenter;
    private boolean isFavSection;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImageGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.HackyViewPager_pager)
    HackyViewPager HackyViewPager_pager;
    MediaPagerAdapter pagerAdapter;

    List<MediaFile> mediaFiles;
    /**
     * Starts as the page from the arguments and is then updated by onPageSelected, so showItems
     * moves to the page last selected.
     */
    int currentPosition;

    public ImageGalleryFragment() {
        getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        Bundle bundle = this.getArguments();
        // Read on every view creation, so it replaces any page reached by swiping before the view
        // was rebuilt.
        currentPosition = bundle.getInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", 0);
        isFavSection = bundle.getBoolean("BUNDLE_KEY_IS_FAV_SECTION", false);
        presenter = new MediaPresenter(activity, this, isFavSection);
        setupViewPager();
        if (mediaFiles == null) {
            loadMedia(false);
        } else {
            showItems(mediaFiles);
        }
        return rootView;
    }

    int swipeCount = 0;

    private void setupViewPager() {
        pagerAdapter = new MediaPagerAdapter(activity, getFragmentManager());
        HackyViewPager_pager.setAdapter(pagerAdapter);
        HackyViewPager_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Shows an interstitial when scrolling settles (state 0) after more than 20
                // selections, then restarts the count. For example, the 21st page change followed
                // by an idle pager triggers it.
                if (state == 0 && swipeCount > 20) {
                    swipeCount = 0;
                    AppComponents.getInstance().getAdManager().showInterstitialAd(activity, null);
                }
            }

            @Override
            public void onPageSelected(int position) {
                swipeCount++;
                currentPosition = position;
            }
        });
    }

    @Override
    public void showItems(List<MediaFile> categories) {
        // A null or empty list is ignored and the current pages stay. setCurrentItem runs after
        // the adapter holds the new items so that the position can be reached.
        if (categories != null && categories.size() > 0) {
            mediaFiles = categories;
            pagerAdapter.setMediaFiles(mediaFiles);
            HackyViewPager_pager.setCurrentItem(currentPosition);
        }
    }

    public void loadMedia(boolean newPage) {
        presenter.loadMedia(newPage, new LauncherCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(boolean dataRefreshed, String... messages) {
                presenter.onDataLoaded();
            }
        });
    }
}
