/*
 * Read-only holder for one social media link: an id, the title to show and the url it points to.
 */
package com.evdenia.dtos.entity;

/**
 * A social media link shown on the about-us screen.
 */
public class SocialMediaLink {

    private long id;
    private String title;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
