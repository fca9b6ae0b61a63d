/*
 * Field injector for NotificationsMainActivity. It keeps one presenter provider, and each
 * injectMembers call writes a value from that provider into the activity's notificationPresenter
 * field.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;

/**
 * Injects the notifications presenter into the notifications main screen.
 */
public final class NotificationsMainActivity_MembersInjector implements MembersInjector<NotificationsMainActivity> {
    /**
     * Read on every injectMembers call and never cached by this class.
     */
    public final Provider<NotificationsPresenter> presenterProvider;

    public NotificationsMainActivity_MembersInjector(Provider<NotificationsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationsMainActivity> create(Provider<NotificationsPresenter> presenterProvider) {
        return new NotificationsMainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationsMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on each call, so injecting the same activity twice can assign a
        // different presenter, depending on the provider.
        instance.notificationPresenter = this.presenterProvider.get();
    }
}
