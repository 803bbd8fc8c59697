/*
 * Holder for one menu of the content document, with its id, title, background and a section-search
 * switch; itemCount is the only field with a setter, so the count can be changed after the menu is
 * read.
 */
package com.evdenia.dtos.entity;

/**
 * A menu of the content document: a group of sections.
 */
public class Menu {

    private long id;
    private String title;
    private String bgImageUrl;
    private int itemCount;
    private boolean searchSectionsEnable;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    /** Number of sections in this menu. */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public boolean isSearchSectionsEnable() {
        return searchSectionsEnable;
    }
}
