/*
 * Field injector for NotificationsSearchContactActivity. It holds one SelectContactsPresenter
 * provider, and each injectMembers call writes a value from that provider into the activity's
 * presenter field.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;

/**
 * Injects the contact selection presenter into the contact search screen.
 */
public final class NotificationsSearchContactActivity_MembersInjector implements MembersInjector<NotificationsSearchContactActivity> {
    /**
     * Never read at construction, only when injectMembers runs.
     */
    public final Provider<SelectContactsPresenter> presenterProvider;

    public NotificationsSearchContactActivity_MembersInjector(Provider<SelectContactsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationsSearchContactActivity> create(Provider<SelectContactsPresenter> presenterProvider) {
        return new NotificationsSearchContactActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationsSearchContactActivity instance) {
        // A null activity fails here with a NullPointerException, before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every call, so a second injection can replace the presenter
        // with a new one, depending on the provider.
        instance.presenter = this.presenterProvider.get();
    }
}
