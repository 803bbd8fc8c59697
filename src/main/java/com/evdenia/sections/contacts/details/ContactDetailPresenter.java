/*
 * Chooses which contact the detail screen shows and carries out its like and share actions.
 * loadLocalData pushes either the given contact or the section's single stored contact to the
 * view. toggleLike flips the flag in place, updates the icon, stores the contact, logs the change
 * and shows a toast. share logs the event, builds a plain-text payload and hands it to the image
 * loader.
 */
package com.evdenia.sections.contacts.details;

import com.google.android.navigation.BasePresenter;
import com.evdenia.AppComponents;
import com.evdenia.base.BaseActivity;
import com.evdenia.dtos.entity.Contact;
import com.evdenia.dtos.models.ShareActivityPayloadDto;
import com.evdenia.utils.AppUtils;

import java.util.List;

/**
 * Supplies the Contact to show and handles its like and share actions.
 */
public class ContactDetailPresenter extends BasePresenter {

    BaseActivity activity;
    ContactDetailView view;
    Contact contact;

    public ContactDetailPresenter(BaseActivity activity, ContactDetailView view, Contact contact) {
        super(activity, view);
        this.activity = activity;
        this.view = view;
        this.contact = contact;
    }

    /**
     * The given contact is shown; without one, the section's only contact.
     */
    @Override
    public boolean loadLocalData() {
        // An id of 0 or less counts as no contact, so such a contact falls through to the section
        // lookup.
        if (contact != null && contact.getId() > 0) {
            view.setContact(contact);
            return true;
        }
        List<Contact> contacts = AppComponents.getInstance().getDataManager().getContacts(activity,
                AppComponents.getInstance().getNavigator().getSection(activity).getId());
        // Zero stored contacts, or several, return false without touching the view; for example,
        // with 3 contacts in the section nothing is shown.
        if (contacts.size() != 1) return false;
        view.setContact(contacts.get(0));
        return true;
    }

    public void toggleLike(Contact contact) {
        // The contact is changed in place; the fragment passes its own field, so it sees the new
        // flag without a reload.
        contact.setLiked(!contact.isLiked());
        view.setFavorite(contact.isLiked());
        AppComponents.getInstance().getDataManager().updateContact(activity, contact);
        AppComponents.getInstance().getAnalytics().logEvent(activity,
                contact.isLiked() ? "Contact->add in fav" : "Contact->remove from fav", "Id=" + contact.getId());
        activity.showToast(16, contact.isLiked() ? "Added in your favourites." : "Removed from your favourites.");
    }

    public void share(Contact contact) {
        AppComponents.getInstance().getAnalytics().logEvent(activity, "Contact->share", "Id=" + contact.getId());
        // The title goes on the first line, then the text of AppUtils.toSpanned applied to the
        // detail, separated by CRLF.
        String text = contact.getTitle() + "\r\n" + AppUtils.toSpanned(contact.getDetail()).toString();
        ShareActivityPayloadDto payload = new ShareActivityPayloadDto(
                "Share via:",
                "Shared by Happy Guru Purnima: greetings,quotes,marathi quote App",
                text, null, "text/plain", null, null);
        AppComponents.getInstance().getImageLoader().share(activity, payload);
    }
}
