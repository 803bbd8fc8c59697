/*
 * Feeds the stored menus to the menu list screen and turns a menu tap into navigation. A tap
 * animates the tapped view, logs the menu's id and title, and lets the navigator open the menu. It
 * then asks the navigator for a fragment id and starts a child activity with that id unless the
 * answer is -1.
 */
package com.evdenia.home.menu;

import android.os.Bundle;
import android.view.View;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Menu;

import java.util.List;

/**
 * Loads the app's menus and opens the screen of a tapped menu.
 */
public class MenuListPresenter extends BasePresenter {

    MenuListView view;
    BaseActivity activity;

    public MenuListPresenter(BaseActivity activity, MenuListView view) {
        super(activity, false);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public boolean loadLocalData() {
        // An empty list leaves the view untouched and returns false; any non-empty list is passed
        // whole to setMenus.
        List<Menu> menus = AppComponents.getInstance().getDataManager().getMenus(activity);
        if (menus.size() > 0) {
            view.setMenus(menus);
            return true;
        }
        return false;
    }

    /**
     * Selects the menu, then opens its sections, or its only section's own screen; -1 means that
     * section already started its screen.
     */
    public void openMenu(View v, Menu menu) {
        AppComponents.getInstance().getImageLoader().animateView(v, 5);
        AppComponents.getInstance().getAnalytics().
                logEvent(activity, "Menu->clicked", "Id=" + menu.getId() + ", title=" + menu.getTitle());
        AppComponents.getInstance().getNavigator().openMenu(activity, menu);
        // The id is read only after the navigator has handled openMenu for this menu, so it
        // belongs to the menu just tapped.
        int fragmentId = AppComponents.getInstance().getNavigator().getMenuFragmentId(activity);
        if (fragmentId != -1) {
            Bundle bundle = new Bundle();
            // For example, an id of 42 starts the child activity with BUNDLE_KEY_FRAGMENT_ID set
            // to 42.
            bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", fragmentId);
            AppComponents.getInstance().getNavigator().openChildActivity(activity, bundle);
        }
    }
}
