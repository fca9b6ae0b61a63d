// Stand-in for the support library's builder-accessor contract of its notification builders (kept
// internal in the served library).
package com.solrerio;

import android.app.Notification;

/**
 * A notification builder that hands out its platform builder and builds the notification.
 */
public interface NotificationBuilderWrapper2 {
    Notification build();

    Notification.Builder getBuilder();
}
