/*
 * Supplies SectionsView with the sections of the navigator's current menu, either all of them from
 * the local data manager or those matching a search. Remote loading is handed to the store's app
 * data sync. openSection animates the tapped view, logs an analytics event with the section's id
 * and title, passes the section to the navigator and opens the child screen.
 */
package com.evdenia.home.sections;

import android.view.View;

import com.google.android.navigation.BasePresenter;
import com.google.android.navigation.LauncherCallback;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Section;

import java.util.List;

public class SectionsPresenter extends BasePresenter {

    SectionsView view;
    BaseActivity activity;

    public SectionsPresenter(BaseActivity activity, AppComponents appComponents, SectionsView view) {
        super(activity, false);
        this.view = view;
        this.activity = activity;
    }


    @Override
    public boolean loadLocalData() {
        List<Section> Sections = AppComponents.getInstance().
                getDataManager().getMenuSections(activity,
                AppComponents.getInstance().getNavigator().getMenu(activity).getId());
        // A null or empty result returns false without calling the view, so the list keeps its
        // earlier items.
        if (Sections != null && Sections.size() > 0) {
            view.setSections(Sections);
            return true;
        }
        return false;
    }

    @Override
    public void loadRemoteData(LauncherCallback callback) {
        AppComponents.getInstance().getStore().syncAppData(activity, callback);
    }

    public void openSection(View v, Section quoteSection) {
        AppComponents.getInstance().getImageLoader().animateView(v, 5);
        AppComponents.getInstance().getAnalytics().
                logEvent(activity, "Section->clicked","Id="+quoteSection.getId()+", title="+quoteSection.getTitle());

        // The section goes to the navigator first; the child screen is then opened with null in
        // place of arguments.
        AppComponents.getInstance().getNavigator().openSection(activity, quoteSection);
        AppComponents.getInstance().getNavigator().openChildScreen(activity, null);
    }

    public void search(String s) {
        // A null query does nothing. Other queries are trimmed first, so " tea " searches for
        // "tea", and whatever list comes back is passed to the view without checks.
        if (s != null) {
            s = s.trim();
            List<Section> Sections= AppComponents.getInstance().
                    getDataManager().searchSections(activity,
                    AppComponents.getInstance().getNavigator().getMenu(activity).getId(), s);
            view.setSections(Sections);
        }
    }
}
