/*
 * Only a void inject method is declared, so callers pass an existing
 * NotificationsSearchAppActivity and receive nothing back.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;

/**
 * Child graph of the app search screen; its single method fills a NotificationsSearchAppActivity.
 */
public interface NotificationsSearchAppComponent {
    void inject(NotificationsSearchAppActivity activity);
}
