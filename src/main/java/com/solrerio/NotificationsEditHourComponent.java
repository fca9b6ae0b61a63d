/*
 * Only a void inject method is declared, so callers pass an existing activity and receive nothing
 * back.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;

/**
 * Child graph of the notification hour editor; its single method fills a NotificationsEditHourActivity.
 */
public interface NotificationsEditHourComponent {
    void inject(NotificationsEditHourActivity activity);
}
