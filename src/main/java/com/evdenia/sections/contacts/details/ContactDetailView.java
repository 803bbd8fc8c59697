package com.evdenia.sections.contacts.details;

import com.google.android.navigation.vg1;
import com.evdenia.dtos.entity.Contact;

/**
 * Implemented by the screen that shows one Contact and its like state.
 */
public interface ContactDetailView extends vg1 {

    void setContact(Contact contact);

    void setFavorite(boolean isFav);
}
