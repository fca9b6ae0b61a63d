package com.solrerio;

import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;

public interface NotificationHourView {
    /**
     * Shows the given notification hour activity.
     */
    void showHourActivity(NotificationHourActivity notificationHourActivity);
}
