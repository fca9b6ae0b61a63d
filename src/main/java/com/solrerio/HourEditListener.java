package com.solrerio;

import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;

/**
 * Callback for when an hour is chosen on the notification hour editor.
 */
public interface HourEditListener {
    public void onHourSelected(NotificationsEditHourActivity notificationsEditHourActivity);
}
