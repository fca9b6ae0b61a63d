/*
 * Stateless members injector for NotificationSettingsPresenter. create() returns a new injector on
 * each call, and injectMembers calls bindView() on a non-null presenter.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class NotificationSettingsPresenter_MembersInjector implements MembersInjector<NotificationSettingsPresenter> {
    public static MembersInjector<NotificationSettingsPresenter> create() {
        return new NotificationSettingsPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(NotificationSettingsPresenter instance) {
        // A null instance fails here with a NullPointerException, before any presenter method is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }
}
