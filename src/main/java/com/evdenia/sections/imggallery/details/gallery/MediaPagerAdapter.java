/*
 * Feeds the gallery pager one GalleryItemFragment per MediaFile, created on demand by position.
 * setMediaFiles copies the given list into the adapter's own list and notifies the pager, so later
 * changes to the caller's list are not seen until setMediaFiles is called again.
 */
package com.evdenia.sections.imggallery.details.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {


    List<MediaFile> mediaFiles = new ArrayList<>() ;

    public MediaPagerAdapter(BaseActivity activity, FragmentManager fm) {
        super(fm);
    }

    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles.clear();
        this.mediaFiles.addAll(mediaFiles);
        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment for the position on each call. The position must be below getCount().
        return GalleryItemFragment.newInstance(mediaFiles.get(position));
    }

    @Override
    public int getCount() {
        return mediaFiles != null ? mediaFiles.size() : 0;
    }


}
