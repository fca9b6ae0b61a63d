/*
 * Stateless members injector for NotificationSettingsPresenter2. create() returns a new injector
 * on each call, and injectMembers calls applySettings() on a non-null presenter.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class NotificationSettingsPresenter2_MembersInjector implements MembersInjector<NotificationSettingsPresenter2> {
    public static MembersInjector<NotificationSettingsPresenter2> create() {
        return new NotificationSettingsPresenter2_MembersInjector();
    }

    @Override
    public void injectMembers(NotificationSettingsPresenter2 instance) {
        // A null instance fails here with a NullPointerException, before any presenter method is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.applySettings();
    }
}
