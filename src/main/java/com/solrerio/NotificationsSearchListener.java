package com.solrerio;

import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;

/**
 * Callback for when the app search activity is ready to be used.
 */
public interface NotificationsSearchListener {

    void onSearchActivityReady(NotificationsSearchAppActivity notificationsSearchAppActivity);
}
