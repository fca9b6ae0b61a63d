/*
 * One void inject method, so the NotificationsMainActivity passed in is filled in place and
 * nothing is returned.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;

/**
 * Injects dependencies into the notifications main screen.
 */
public interface NotificationsMainComponent {
    void inject(NotificationsMainActivity notificationsMainActivity);
}
