/*
 * Section type names, compared as strings against a section's stored type. getValue returns
 * name(), so renaming a constant changes the string it matches.
 */
package com.google.android.navigation;

/**
 * Section types as stored in Section.getSectionType(); the value is the constant's name.
 */
public enum SectionType {
    SECTION_IMAGEGALLERY,
    SECTION_WEB_URL,
    SECTION_WEB_URL_EXTERNAL,
    SECTION_WEB_URL_HTMLSOURCE,
    SECTION_QUOTE,
    SECTION_TEXTCARD,
    SECTION_STORY,
    SECTION_HTML_TEMPLATE,
    SECTION_CONTACT,
    SECTION_STATIC_DATA,
    SECTION_WRITINGPAD,
    SECTION_SOUNDS,
    SECTION_AUDIO,
    SECTION_RINGTONE,
    SECTION_IMAGEPUZZLE,
    SECTION_PDF,
    SECTION_VIDEO,
    SECTION_PHOTOFRAME,
    SECTION_PHOTOEDITOR;

    public String getValue() {
        return name();
    }
}
