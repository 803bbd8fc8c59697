package com.evdenia.sections.aboutus;

import com.evdenia.dtos.entity.SocialMediaLink;

import java.util.List;

/**
 * Contract between Presenter and View layer
 */

public interface AboutUsView {

    /**
     * Receives the full list of links to display.
     */
    public void setLinks(List<SocialMediaLink> links);

    }
