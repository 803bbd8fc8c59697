/*
 * Sits between a media list screen and the app's data. It reads files from the data manager,
 * either for the navigator's current section or only the liked ones, and pushes them to the
 * MediaView. When the stored data is missing or incomplete, it starts a content sync through
 * Store. Taps are routed by section type: some types are opened directly through the navigator or
 * the image loader, and the rest go to a child activity described by a Bundle with a fragment id.
 * The favouritesOnly flag is fixed at construction and switches both the data source and the tap
 * routing.
 */
package com.google.android.navigation;

import android.os.Bundle;
import android.view.View;

import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.MediaFile;
import com.evdenia.dtos.entity.Section;

import java.util.List;

/**
 * Loads the media files of the current section, or the liked ones, and opens a tapped file by the
 * section's type.
 */
public class MediaPresenter {

    private final BaseActivity activity;
    private final MediaView view;
    private final boolean favouritesOnly;

    public MediaPresenter(BaseActivity activity, MediaView view, boolean favouritesOnly) {
        this.activity = activity;
        this.view = view;
        this.favouritesOnly = favouritesOnly;
    }

    /**
     * Reads from the data manager on every call and looks up the navigator's section each time, so
     * callers always get the current stored files.
     */
    private List<MediaFile> getMediaFiles() {
        if (favouritesOnly) {
            return AppComponents.getInstance().getDataManager().getFavouriteMediaFiles(activity);
        }
        return AppComponents.getInstance().getDataManager().getMediaFiles(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId());
    }

    /**
     * Shows the stored files; a section counts only when all its items are stored. Favourites show
     * even when there are none, so the screen can say so.
     */
    public boolean onDataLoaded() {
        List<MediaFile> files = getMediaFiles();
        if (favouritesOnly) {
            view.showItems(files);
            // An empty favourites list is still shown but returns false, so loadMedia goes on to
            // start a sync.
            return !files.isEmpty();
        }
        // A section with fewer stored files than its item count counts as not loaded: an item
        // count of 12 with 10 files stored returns false and shows nothing.
        if (files.isEmpty() || AppComponents.getInstance().getNavigator().getSection(activity).getItemCount() > files.size()) {
            return false;
        }
        view.showItems(files);
        return true;
    }

    public void loadMedia(boolean refresh, LauncherCallback callback) {
        // When the stored data is complete, the callback is never called; only a sync reports
        // through it.
        if (!refresh && onDataLoaded()) {
            return;
        }
        AppComponents.getInstance().getStore().syncAppData(activity, callback);
    }

    public void search(String query) {
        if (query == null) {
            return;
        }
        // Searches only within the current section, with the surrounding spaces of the query
        // removed.
        view.showItems(AppComponents.getInstance().getDataManager().searchMediaFiles(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId(), query.trim()));
    }

    public void onItemClick(View v, MediaFile item) {
        AppComponents.getInstance().getImageLoader().animateView(v, 5);
        AppComponents.getInstance().getAnalytics().logEvent(activity, "Media->clicked", "Id=" + item.getId());
        Section section = AppComponents.getInstance().getNavigator().getSection(activity);
        // Liked files can come from any section, so they always open as gallery images and not by
        // the current section's type.
        String type = favouritesOnly ? SectionType.SECTION_IMAGEGALLERY.getValue() : section.getSectionType();
        ImageLoader imageLoader = AppComponents.getInstance().getImageLoader();
        Bundle bundle = new Bundle();
        // These first branches open the file directly and return; only the last three fill the
        // bundle for openChildActivity.
        if (type.equals(SectionType.SECTION_PHOTOFRAME.getValue())) {
            AppComponents.getInstance().getNavigator().openPhotoFrame(activity, section.getTitle(),
                    imageLoader.getImageUrl(activity, item.getUrl()), imageLoader.getImageUrl(activity, section.getBgImageUrl()));
            return;
        } else if (type.equals(SectionType.SECTION_PHOTOEDITOR.getValue())) {
            AppComponents.getInstance().getNavigator().openPhotoEditor(activity, section.getTitle(),
                    imageLoader.getImageUrl(activity, item.getUrl()));
            return;
        } else if (type.equals(SectionType.SECTION_SOUNDS.getValue()) || type.equals(SectionType.SECTION_AUDIO.getValue())) {
            imageLoader.playAudio(activity, item.getTitle(), item.getUrl(), item.getThumbUrl());
            return;
        } else if (type.equals(SectionType.SECTION_RINGTONE.getValue())) {
            imageLoader.openRingtone(activity, item.getTitle(), item.getUrl(), item.getThumbUrl());
            return;
        } else if (type.equals(SectionType.SECTION_PDF.getValue())) {
            imageLoader.openPdf(activity, item.getTitle(), item.getUrl(), item.getThumbUrl());
            return;
        } else if (type.equals(SectionType.SECTION_VIDEO.getValue())) {
            imageLoader.playVideo(activity, item.getTitle(), item.getUrl(), item.getThumbUrl());
            return;
        } else if (type.equals(SectionType.SECTION_WRITINGPAD.getValue())) {
            bundle.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", item);
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1123);
        } else if (type.equals(SectionType.SECTION_IMAGEPUZZLE.getValue())) {
            bundle.putParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED", item);
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 1122);
        } else {
            // The gallery pages through the same list, so the position is taken from it.
            List<MediaFile> files = getMediaFiles();
            int position = 0;
            // The loop never stops early, so the index of the last file with a matching id wins,
            // and 0 is kept when no id matches.
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getId() == item.getId()) {
                    position = i;
                }
            }
            bundle.putInt("BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", position);
            // Passed with the position, because the position is an index into whichever list
            // favouritesOnly chose.
            bundle.putBoolean("BUNDLE_KEY_IS_FAV_SECTION", favouritesOnly);
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 110);
        }
        AppComponents.getInstance().getNavigator().openChildActivity(activity, bundle);
    }
}
