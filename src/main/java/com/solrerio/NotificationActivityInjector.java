package com.solrerio;

/**
 * Injects dependencies into a NotificationActivity.
 */
public interface NotificationActivityInjector {
    void inject(com.portfolio.platform.activity.notification.NotificationActivity notificationActivity);
}
