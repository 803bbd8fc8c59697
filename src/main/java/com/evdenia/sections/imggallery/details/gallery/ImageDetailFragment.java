/*
 * Shows one media file, taken from the fragment arguments, in a zoomable PhotoView with floating
 * buttons to edit, share and like it, plus an optional speech panel. onCreateView binds the views,
 * reads the file and calls setupViews, which starts the image load and wires each button. Every
 * button handler animates itself, logs an analytics event with the file id and URL, and then acts.
 * Liking flips the flag on the held MediaFile, refreshes the button and saves the file through the
 * data manager. Editing opens the photo editor and closes the host activity.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.navigation.MediaView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseDetailFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment extends BaseDetailFragment implements MediaView {

    @BindView(R.id.photoView)
    PhotoView photoView;

    @BindView(R.id.fabEditImage)
    FloatingActionButton fabEditImage;
    @BindView(R.id.fabLikeImage)
    FloatingActionButton fabLikeImage;
    @BindView(R.id.fabShareImage)
    FloatingActionButton fabShareImage;


    @BindView(R.id.LinearLayout_speech)
    LinearLayout LinearLayout_speech;
    @BindView(R.id.ImageButton_playSound)
    FloatingActionButton ImageButton_playSound;
    @BindView(R.id.ImageButton_openWritingPad)
    FloatingActionButton ImageButton_openWritingPad;

    BaseActivity activity;


    /**
     * Read once in onCreateView. Every handler and helper below dereferences it, so the arguments
     * must carry it under that key.
     */
    private MediaFile mediaFile;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_item, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);
        Bundle bundle = this.getArguments();
        mediaFile = bundle.getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        setupViews();
        return rootView;
    }


    /**
     * Keeps the icon and title in step with the liked flag. It is called once during setup and
     * again after each toggle.
     */
    private void updateLikeButton(boolean liked) {
        if (liked) {
            fabLikeImage.setIcon(R.drawable.ic_action_favorite_liked);
            fabLikeImage.setTitle("Un-Like");
        } else {
            fabLikeImage.setIcon(R.drawable.ic_action_favorite);
            fabLikeImage.setTitle("Like");
        }
    }

    /**
     * Starts the editor with the title and the resolved full-size URL, then requests an
     * interstitial and finishes the host activity, so this screen does not stay open behind the
     * editor.
     */
    private void saveAndFinish() {
        String url = AppComponents.getInstance().getImageLoader().getImageUrl(activity, mediaFile.getUrl());
        AppComponents.getInstance().getNavigator().openPhotoEditor(activity, getImageTitle(), url);
        AppComponents.getInstance().getAdManager().showInterstitialAd(activity, null);
        getActivity().finish();
    }

    private String getImageTitle() {
        // A title that is null or only whitespace, such as "  ", falls back to the current
        // section's title. Otherwise the untrimmed title is returned.
        if (mediaFile.getTitle() != null && mediaFile.getTitle().trim().length() > 0) {
            return mediaFile.getTitle();
        } else {
            return AppComponents.getInstance().getNavigator().getSection(activity).getTitle();
        }
    }

    @Override
    public void showItems(List<MediaFile> categories) {

    }

    public ImageDetailFragment() {
        getClass().getSimpleName();
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImageDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews() {
        Glide.with(activity)
                .load(AppComponents.getInstance().getImageLoader().getImageUrl(activity, mediaFile.getUrl()))
                .placeholder(R.drawable.progress_animation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photoView);

        // Editing is offered only for a non-null URL whose lower-cased form does not end in "gif".
        // For example, "a/b.GIF" hides the button and "a/b.jpg" shows it. INVISIBLE keeps the
        // button's space in the layout.
        if (mediaFile.getUrl() != null && !mediaFile.getUrl().toLowerCase().endsWith("gif")) {
            fabEditImage.setVisibility(View.VISIBLE);
            fabEditImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppComponents.getInstance().getImageLoader().animateView(fabEditImage, 5);
                    AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->edit image", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());
                    saveAndFinish();
                }
            });
        } else {
            fabEditImage.setVisibility(View.INVISIBLE);
        }

        fabShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppComponents.getInstance().getImageLoader().animateView(fabShareImage, 5);
                AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->image shared", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());
                AppComponents.getInstance().getImageLoader().shareImage(activity, mediaFile.getUrl());
            }
        });

        fabLikeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppComponents.getInstance().getImageLoader().animateView(fabLikeImage, 2);
                AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->image liked", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());
                toggleLike();
            }
        });
        // The button state is set from the stored flag first. The button is then hidden, though
        // still wired, when the navigator disables likes.
        updateLikeButton(mediaFile.isLiked());
        if (!AppComponents.getInstance().getNavigator().isLikesEnabled(activity)) {
            fabLikeImage.setVisibility(View.INVISIBLE);
        }

        //speech section
        if (mediaFile.isTextToSpeechStatus()) {
            // With text-to-speech on, the panel is shown without the play button, and only the
            // writing-pad button gets a handler. That handler opens a child activity with a fixed
            // value under BUNDLE_KEY_FRAGMENT_ID.
            LinearLayout_speech.setVisibility(View.VISIBLE);
            ImageButton_playSound.setVisibility(View.GONE);

            ImageButton_openWritingPad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppComponents.getInstance().getImageLoader().animateView(ImageButton_openWritingPad, 5);
                    Bundle b = new Bundle();
                    b.putInt("BUNDLE_KEY_FRAGMENT_ID", 1123);
                    AppComponents.getInstance().getNavigator().openChildActivity(activity, b);

                }
            });
        } else {
            LinearLayout_speech.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the liked flag, redraws the button and saves the changed file through the data
     * manager, then logs and reports the add or remove based on the new state. For example, a file
     * with liked false becomes liked, and the toast reads "Added in your favourites."
     */
    private void toggleLike() {
        if (mediaFile.isLiked()) {
            mediaFile.setLiked(false);
        } else {
            mediaFile.setLiked(true);
        }
        updateLikeButton(mediaFile.isLiked());
        AppComponents.getInstance().getDataManager().updateMediaFile(activity, mediaFile);
        String msg;
        if (mediaFile.isLiked()) {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->add in fav", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());
            msg = "Added in your favourites.";
        } else {
            AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->remove from fav", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());
            msg = "Removed from your favourites.";
        }
        activity.showToast(16, msg);

    }
}
