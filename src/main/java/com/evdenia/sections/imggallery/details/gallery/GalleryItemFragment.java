/*
 * Shows one gallery image in a zoomable PhotoView with floating buttons for share, like and edit,
 * plus a writing-pad button when text-to-speech is flagged. onCreate takes the MediaFile from the
 * fragment arguments. onCreateView then binds the views, loads the image through Glide and wires
 * each button, and every handler reads that same mediaFile field. Liking changes the MediaFile in
 * place, saves it through the data manager and redraws the button with updateLikeState. Editing
 * hands the resolved image path to the photo editor and closes the host activity.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseDetailFragment;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.happygurupurnima.R;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

import uk.co.senab.photoview.PhotoView;

public class GalleryItemFragment extends BaseDetailFragment {
    FloatingActionButton shareButton;
    FloatingActionButton likeButton;
    FloatingActionButton editButton;
    FloatingActionButton playSoundButton;
    FloatingActionButton writingPadButton;
    PhotoView photoView;
    LinearLayout speechLayout;

    BaseActivity activity;
    private MediaFile mediaFile;

    /**
     * Sets icon and title from one flag so they never disagree; runs once when the view is built
     * and again after each toggle.
     */
    private void updateLikeState(boolean isLiked) {
        if (isLiked) {
            likeButton.setIcon(R.drawable.ic_action_favorite_liked);
            likeButton.setTitle("Un-Like");
        } else {
            likeButton.setIcon(R.drawable.ic_action_favorite);
            likeButton.setTitle("Like");
        }
    }

    /**
     * Opens the editor with the same resolved path used for display, then shows an ad with a null
     * callback and finishes getActivity(), so nothing waits on the ad.
     */
    private void finishEditing() {
        String imgPath = AppComponents.getInstance().getImageLoader().getImageUrl(activity, mediaFile.getUrl());
        AppComponents.getInstance().getNavigator().openPhotoEditor(activity, getImageTitle(), imgPath);

        AppComponents.getInstance().getAdManager().showInterstitialAd(activity, null);

        getActivity().finish();
    }

    /**
     * Falls back to the app title when the image title is null, empty or only whitespace; for
     * example "  " trims to length 0, so the app title is used.
     */
    private String getImageTitle() {
        if (mediaFile.getTitle() == null || mediaFile.getTitle().trim().length() <= 0) {
            return AppComponents.getInstance().getNavigator().getApp(activity).getTitle();
        }
        return mediaFile.getTitle();
    }

    public GalleryItemFragment() {
        getClass().getSimpleName();
    }

    /**
     * Stores the MediaFile as a Parcelable under the same key onCreate reads back, so the fragment
     * can be rebuilt from its arguments alone.
     */
    public static GalleryItemFragment newInstance(MediaFile mediaFile) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", mediaFile);

        GalleryItemFragment fragment = new GalleryItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is absent, mediaFile stays null and onCreateView dereferences it at once, so
        // this fragment has to be created through newInstance.
        if (getArguments().containsKey("BUNDLE_KEY_IMAGEGALLERY_SELECTED")) {
            mediaFile = getArguments().getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        }
    }

    private void bindViews() {
        shareButton = rootView.findViewById(R.id.fabShareImage);
        likeButton = rootView.findViewById(R.id.fabLikeImage);
        editButton = rootView.findViewById(R.id.fabEditImage);
        photoView = rootView.findViewById(R.id.photoView);
        speechLayout = rootView.findViewById(R.id.LinearLayout_speech);
        playSoundButton = rootView.findViewById(R.id.ImageButton_playSound);
        writingPadButton = rootView.findViewById(R.id.ImageButton_openWritingPad);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        this.rootView = inflater.inflate(R.layout.fragment_gallery_item, container, false);
        // The cast requires the host to be a BaseActivity, and toggleLike relies on that for
        // showToast.
        this.activity = (BaseActivity) getActivity();

        // bindViews has to run before any button below is used, since the view fields are null
        // until then.
        bindViews();

        AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->image displayed in gallery", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());


        // The same resolver call is repeated in finishEditing, so the editor gets the path that is
        // displayed here.
        String imgUrl = AppComponents.getInstance().getImageLoader().getImageUrl(activity, mediaFile.getUrl());
        ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                .load(imgUrl)
                .placeholder(R.drawable.progress_animation))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(photoView);

        // Edit is offered only for a non-null URL that does not end in "gif" after lowercasing;
        // for example "photo.GIF" becomes "photo.gif" and the button is hidden. INVISIBLE keeps
        // the button's layout space, unlike GONE.
        if (mediaFile.getUrl() != null && !mediaFile.getUrl().toLowerCase().endsWith("gif")) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppComponents.getInstance().getImageLoader().animateView(editButton, 5);
                    AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->edit image", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());
                    finishEditing();
                }
            });
        } else {
            editButton.setVisibility(View.INVISIBLE);
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppComponents.getInstance().getImageLoader().animateView(shareButton, 5);
                AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->image shared", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());

                AppComponents.getInstance().getImageLoader().shareImage(activity, mediaFile.getUrl());
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppComponents.getInstance().getImageLoader().animateView(likeButton, 2);
                AppComponents.getInstance().getAnalytics().logEvent(activity, "MediaFile->image liked", "Id=" + mediaFile.getId() + ", url=" + mediaFile.getUrl());

                toggleLike();
            }
        });

        // The first icon comes from the stored flag, before any click.
        updateLikeState(mediaFile.isLiked());

        // This only hides the button; its click listener stays set, but an invisible view gets no
        // taps.
        if (!AppComponents.getInstance().getNavigator().isLikesEnabled(activity)) {
            likeButton.setVisibility(View.INVISIBLE);
        }

        //init sound support bar
        if (mediaFile.isTextToSpeechStatus()) {
            // The play button stays GONE when speech is on, and only the writing-pad button gets a
            // listener.
            speechLayout.setVisibility(View.VISIBLE);
            playSoundButton.setVisibility(View.GONE);

            writingPadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppComponents.getInstance().getImageLoader().animateView(writingPadButton, 5);

                    // The child activity gets the same MediaFile under the key this fragment
                    // reads, plus a fragment id under BUNDLE_KEY_FRAGMENT_ID.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", mediaFile);
                    bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1123);
                    AppComponents.getInstance().getNavigator().openChildActivity(activity, bundle);
                }
            });


        } else {
            speechLayout.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    /**
     * Flips the flag, redraws the button, then saves the changed MediaFile before logging and
     * showing a toast. The event and message are picked from the new value, so liking an unliked
     * file logs "add in fav" and shows "Added in your favourites."
     */
    private void toggleLike() {
        if (mediaFile.isLiked()) {
            mediaFile.setLiked(false);
        } else {
            mediaFile.setLiked(true);
        }
        updateLikeState(mediaFile.isLiked());

        AppComponents.getInstance().getDataManager().updateMediaFile(activity, mediaFile);

        String msg = "";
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
