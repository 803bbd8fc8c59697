/*
 * Callback through which AppLinksLoader hands found app links to the screen.
 */
package com.evdenia.sections.marketing.menu;

import com.evdenia.dtos.entity.AppLinkMarker;

import java.util.List;

public interface AppLinkListView {
    void showAppLinks(List<AppLinkMarker> items);
}
