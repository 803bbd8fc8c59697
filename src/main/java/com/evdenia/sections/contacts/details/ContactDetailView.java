/*
 * Contract through which the detail presenter shows a contact and reports its like state.
 */
package com.evdenia.sections.contacts.details;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.Contact;

/**
 * Implemented by the screen that shows one Contact and its like state.
 */
public interface ContactDetailView extends BaseView {

    void setContact(Contact contact);

    void setFavorite(boolean isFav);
}
