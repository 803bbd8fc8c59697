/*
 * Names the three app-link lists and their display labels, which serve as fragment titles.
 * fromLabel matches labels ignoring case, so "popular mobile apps" gives PROMOTED; null or any
 * unmatched text gives ALL.
 */
package com.evdenia.sections.marketing.menu;

public enum AppPromotionType {
    ALL("More Mobile Apps"),
    PROMOTED("Popular Mobile Apps"),
    SIMILAR("Similar Mobile Apps");

    private String label;

    AppPromotionType(String label) {
        this.label = label;
    }

    public static AppPromotionType fromLabel(String title) {
        if (title == null) return ALL;

        if(title.equalsIgnoreCase(ALL.getLabel())) {
            return ALL;
        }
        if(title.equalsIgnoreCase(PROMOTED.getLabel())) {
            return PROMOTED;
        }
        if(title.equalsIgnoreCase(SIMILAR.getLabel())) {
            return SIMILAR;
        }
        return ALL;
    }

    public String getLabel() {
        return label;
    }
}
