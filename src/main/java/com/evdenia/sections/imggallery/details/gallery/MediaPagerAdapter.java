package com.evdenia.sections.imggallery.details.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;
import androidx.fragment.app.v;

import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one GalleryItemFragment per media file.
 */
public class MediaPagerAdapter extends v {


    List<MediaFile> mediaFiles = new ArrayList<>() ;

    public MediaPagerAdapter(BaseActivity activity, n fm) {
        super(fm);
    }

    /**
     * Copies the given elements into this adapter's own list, so the caller's list can change
     * afterwards without affecting the pages. A null argument throws in addAll.
     */
    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles.clear();
        this.mediaFiles.addAll(mediaFiles);
        h();
    }
    @Override
    public Fragment n(int position) {
        // Creates a new fragment for the position on each call. The position must be below c().
        return GalleryItemFragment.newInstance(mediaFiles.get(position));
    }

    @Override
    public int c() {
        return mediaFiles != null ? mediaFiles.size() : 0;
    }


}
