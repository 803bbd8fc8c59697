/*
 * Loads either the favourite contacts or the current section's contacts for the list screen,
 * searches within the section, and opens a contact's detail screen. Only loadLocalData depends on
 * favoritesMode. Search and open use the current section and the given contact.
 */
package com.evdenia.sections.contacts.list;

import android.os.Bundle;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Contact;

import java.util.List;

/**
 * Loads the section's contacts, or the favourite ones, searches them and opens a contact.
 */
public class ContactListPresenter extends BasePresenter {

    ContactListView view;
    BaseActivity activity;
    boolean favoritesMode;

    public ContactListPresenter(BaseActivity activity, ContactListView view, boolean favoritesMode) {
        super(activity, view);
        this.view = view;
        this.activity = activity;
        this.favoritesMode = favoritesMode;
    }

    /**
     * Favourites are always shown, so an empty list shows its message; a section's contacts count
     * only when all of them are stored.
     */
    @Override
    public boolean loadLocalData() {
        if (favoritesMode) {
            List<Contact> items = AppComponents.getInstance().getDataManager().getFavouriteContacts(activity);
            view.showContacts(items);
            // The result reports only whether any favourites exist; the view has already been
            // given the list, even when it is empty.
            return !items.isEmpty();
        }
        List<Contact> items = AppComponents.getInstance().getDataManager().getContacts(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId());
        // A section counts as loaded only when every item is stored: with getItemCount 20 and 15
        // stored contacts, 20 > 15 returns false and nothing is shown, while 20 stored contacts
        // are shown.
        if (items.isEmpty() || AppComponents.getInstance().getNavigator().getSection(activity).getItemCount() > items.size()) {
            return false;
        }
        view.showContacts(items);
        return true;
    }

    public void openContact(Contact contact) {
        AppComponents.getInstance().getAnalytics().logEvent(activity, "Contact->show details", "Id=" + contact.getId());
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FRAGMENT_ID", 114);
        // The contact goes under BUNDLE_KEY_CONTACT, the key ContactDetailFragment reads it from,
        // next to the fragment id.
        bundle.putParcelable("BUNDLE_KEY_CONTACT", contact);
        AppComponents.getInstance().getNavigator().openChildActivity(activity, bundle);
    }

    public void search(String query) {
        // A null query is ignored; otherwise the trimmed query searches the current section's
        // contacts, in either mode.
        if (query != null) {
            view.showContacts(AppComponents.getInstance().getDataManager().searchContacts(activity,
                    AppComponents.getInstance().getNavigator().getSection(activity).getId(), query.trim()));
        }
    }
}
