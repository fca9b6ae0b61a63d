/*
 * Sets a NotificationActivity's presenter field from a provider. create only wraps the provider,
 * and each injectMembers call asks that provider for one value.
 */
package com.solrerio;

import com.portfolio.platform.activity.notification.NotificationActivity;

/**
 * Injects the notification settings presenter into a NotificationActivity.
 */
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
    public final Provider<NotificationSettingsPresenter3> presenterProvider;

    public NotificationActivity_MembersInjector(Provider<NotificationSettingsPresenter3> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationActivity> create(Provider<NotificationSettingsPresenter3> presenterProvider) {
        return new NotificationActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationActivity instance) {
        // A null target fails at once with a NullPointerException, before the provider is asked
        // for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
