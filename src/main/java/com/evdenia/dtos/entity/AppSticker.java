/*
 * Read-only holder for one image category: its title, the url of its icon and the list of image
 * file names it contains.
 */
package com.evdenia.dtos.entity;

import java.util.List;

/**
 * A category of editor images (stickers, backgrounds or overlays): an icon and its image files.
 */
public class AppSticker {

    private String title;
    private String url;
    private List<String> files;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getFiles() {
        return files;
    }
}
