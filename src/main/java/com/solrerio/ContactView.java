package com.solrerio;

import com.portfolio.platform.model.ContactWrapper;

import java.util.List;

/**
 * What the contact search screen asks of its presenter: load the contacts, then toggle one
 * contact or save the chosen ones.
 */
public interface ContactView {
    void start();

    void stop();

    void showContact(ContactWrapper contactWrapper);

    void showContacts(List<ContactWrapper> list);
}
