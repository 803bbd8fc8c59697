package com.evdenia.home.menu;

import com.evdenia.dtos.entity.Menu;

import java.util.List;

/**
 * Contract between the menu list presenter and its screen.
 */
public interface MenuListView {

    /**
     * Receives the full list of menus to show.
     */
    void setMenus(List<Menu> menus);
}
