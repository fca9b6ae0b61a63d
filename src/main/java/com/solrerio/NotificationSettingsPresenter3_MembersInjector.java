/*
 * Stateless members injector for NotificationSettingsPresenter3. create() returns a new injector
 * on each call, and injectMembers calls attachView() on a non-null presenter.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class NotificationSettingsPresenter3_MembersInjector implements MembersInjector<NotificationSettingsPresenter3> {
    public static MembersInjector<NotificationSettingsPresenter3> create() {
        return new NotificationSettingsPresenter3_MembersInjector();
    }

    @Override
    public void injectMembers(NotificationSettingsPresenter3 instance) {
        // A null instance fails here with a NullPointerException, before any presenter method is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
