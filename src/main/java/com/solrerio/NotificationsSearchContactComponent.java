/*
 * Only a void inject method is declared, so callers pass an existing
 * NotificationsSearchContactActivity and it is filled in place.
 */
package com.solrerio;

import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;

/**
 * Child graph of the contact search screen; its single method fills a NotificationsSearchContactActivity.
 */
public interface NotificationsSearchContactComponent {
    void inject(NotificationsSearchContactActivity activity);
}
