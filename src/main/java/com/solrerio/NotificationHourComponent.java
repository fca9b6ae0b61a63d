/*
 * Calling inject with a NotificationHourActivity fills that activity's injected fields from this
 * graph.
 */
package com.solrerio;

import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;

/**
 * Child graph of the hour notification screen; its single method fills a NotificationHourActivity.
 */
public interface NotificationHourComponent {
    void inject(NotificationHourActivity activity);
}
