/*
 * Completes a newly built ContactNotificationPresenter: after a null check, it calls
 * setupListeners() on the instance.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class ContactNotificationPresenter_MembersInjector implements MembersInjector<ContactNotificationPresenter> {
    public static MembersInjector<ContactNotificationPresenter> create() {
        return new ContactNotificationPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(ContactNotificationPresenter instance) {
        // A null instance stops here with a NullPointerException before any method is called on
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }
}
