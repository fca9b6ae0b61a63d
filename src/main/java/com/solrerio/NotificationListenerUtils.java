/*
 * Static check, with no instances, of whether this app appears among the enabled notification
 * listeners in the secure settings.
 */
package com.solrerio;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the user has let the app read the phone's notifications (its listener is enabled).
 */
public final class NotificationListenerUtils {
    private NotificationListenerUtils() {
    }

    /**
     * The secure setting lists the enabled listeners' components; a null value means none.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // A substring match on the package name, so any listed component whose name contains it
        // also counts.
        return listeners != null && listeners.contains(context.getPackageName());
    }
}
