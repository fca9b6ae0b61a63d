package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;

/**
 * Injects the presenter into the activity's field from the provider, which is called on every
 * injection.
 */
public final class NotificationsEditHourActivity_MembersInjector implements MembersInjector<NotificationsEditHourActivity> {
    public final Provider<NotificationSettingsPresenter> provider;

    public NotificationsEditHourActivity_MembersInjector(Provider<NotificationSettingsPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<NotificationsEditHourActivity> create(Provider<NotificationSettingsPresenter> provider) {
        return new NotificationsEditHourActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NotificationsEditHourActivity notificationsEditHourActivity) {
        if (notificationsEditHourActivity == null) {
            // Null is rejected up front so the failure points at the caller and not at a later
            // field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        notificationsEditHourActivity.presenter = this.provider.get();
    }
}
