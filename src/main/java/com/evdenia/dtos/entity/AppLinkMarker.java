/*
 * Read-only holder for a linked app's package name, title and logo, with two flags that also put
 * the marker on the promoted and the similar lists.
 */
package com.evdenia.dtos.entity;

/**
 * A link to another app. Every marker belongs to "all"; promoted and similar mark the other two
 * lists.
 */
public class AppLinkMarker {

    private String pkg;
    private String title;
    private String logo;
    private boolean promoted;
    private boolean similar;

    public String getPkg() {
        return pkg;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public boolean isSimilar() {
        return similar;
    }
}
