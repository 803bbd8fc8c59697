package com.evdenia.sections.contacts.list;

import com.google.android.navigation.BaseView;
import com.evdenia.dtos.entity.Contact;

import java.util.List;

public interface ContactListView extends BaseView {

    /**
     * Receives the whole list to display, whether stored, favourite or found by search.
     */
    void showContacts(List<Contact> contacts);
}
