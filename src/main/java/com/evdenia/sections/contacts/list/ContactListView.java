package com.evdenia.sections.contacts.list;

import com.google.android.navigation.vg1;
import com.evdenia.dtos.entity.Contact;

import java.util.List;

public interface ContactListView extends vg1 {

    void showContacts(List<Contact> contacts);
}
