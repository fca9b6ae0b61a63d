package com.solrerio;

import com.portfolio.platform.model.ContactWrapper;

import java.util.List;

/**
 * View that displays one contact or a list of contacts.
 */
public interface ContactView extends BaseView {
    void showContact(ContactWrapper contactWrapper);

    void showContacts(List<ContactWrapper> list);
}
