package com.solrerio;

import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;

public final class NotificationsSearchAppActivityMembersInjector implements MembersInjector<NotificationsSearchAppActivity> {
    public final Provider<InstalledAppsPresenter> provider;

    public NotificationsSearchAppActivityMembersInjector(Provider<InstalledAppsPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<NotificationsSearchAppActivity> create(Provider<InstalledAppsPresenter> provider) {
        return new NotificationsSearchAppActivityMembersInjector(provider);
    }

    /**
     * A null target is rejected with a NullPointerException rather than skipped.
     */
    @Override
    public void injectMembers(NotificationsSearchAppActivity notificationsSearchAppActivity) {
        if (notificationsSearchAppActivity != null) {
            notificationsSearchAppActivity.presenter = this.provider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
