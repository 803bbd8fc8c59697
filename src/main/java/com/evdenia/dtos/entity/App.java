/*
 * Plain holder for the app-wide record: title, logo, background image, theme and home layout
 * names, a menu count and a short link.
 */
package com.evdenia.dtos.entity;

/**
 * The app record of the content document.
 */
public class App {

    private String title;
    private String logo;
    private String bgImageUrl;
    private String themeType;
    private String homeLayoutType;
    private int itemCount;
    private String tinyUrl;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getThemeType() {
        return themeType;
    }

    public String getHomeLayoutType() {
        return homeLayoutType;
    }

    /** Number of menus. */
    public int getItemCount() {
        return itemCount;
    }

    /**
     * The only setter in the class; every other field keeps the value it was loaded with.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getTinyUrl() {
        return tinyUrl;
    }
}
