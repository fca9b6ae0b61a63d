/*
 * Stateless members injector for NotificationsPresenter. create() returns a new injector on each
 * call, and injectMembers calls bindView() on a non-null presenter.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class NotificationsPresenter_MembersInjector implements MembersInjector<NotificationsPresenter> {
    public static MembersInjector<NotificationsPresenter> create() {
        return new NotificationsPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(NotificationsPresenter instance) {
        // A null instance fails here with a NullPointerException, before bindView is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }
}
