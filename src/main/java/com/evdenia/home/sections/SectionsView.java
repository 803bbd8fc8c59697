package com.evdenia.home.sections;

import com.evdenia.dtos.entity.Section;

import java.util.List;

/**
 * Contract between Presenter and View layer
 */

public interface SectionsView {

    /**
     * Receives the full list to show, whether it was loaded or searched.
     */
    public void setSections(List<Section> quoteSections);

    }
