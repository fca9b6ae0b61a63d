package com.solrerio;

import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;

/**
 * Injects the presenter into a NotificationHourActivity.
 */
public final class NotificationHourActivityMembersInjector implements MembersInjector<NotificationHourActivity> {
    public final Provider<ContactNotificationPresenter> viewModelProvider;

    public NotificationHourActivityMembersInjector(Provider<ContactNotificationPresenter> provider) {
        this.viewModelProvider = provider;
    }

    public static MembersInjector<NotificationHourActivity> create(Provider<ContactNotificationPresenter> provider) {
        return new NotificationHourActivityMembersInjector(provider);
    }

    @Override
    public void injectMembers(NotificationHourActivity notificationHourActivity) {
        // A null activity throws NullPointerException instead of being skipped.
        if (notificationHourActivity != null) {
            // A new get() call is made on every injection.
            notificationHourActivity.presenter = this.viewModelProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
