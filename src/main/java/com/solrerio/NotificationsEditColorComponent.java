/*
 * Declares one void member-injection method, so the NotificationsEditColorActivity passed in is
 * filled in place and nothing is returned.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;

/**
 * Injects dependencies into the edit-color notifications screen.
 */
public interface NotificationsEditColorComponent {
    void inject(NotificationsEditColorActivity notificationsEditColorActivity);
}
