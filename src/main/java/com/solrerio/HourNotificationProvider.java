/*
 * Contract of the hour notification store, where a contact or app id and a device family together
 * identify one entry to read, save or remove; getAllHourNotifications returns every stored entry.
 */
package com.solrerio;

import java.util.List;

/**
 * Store of the hour notifications, one per contact or app and device family.
 */
public interface HourNotificationProvider {
    List<HourNotification> getAllHourNotifications();

    /**
     * The notification of the contact or app on the device family, or null.
     */
    HourNotification getHourNotification(String id, String deviceFamily);

    /**
     * Saves the notification, replacing the one stored for the same contact or app and family.
     */
    void saveHourNotification(HourNotification hourNotification);

    /**
     * Removes the notification of the contact or app on the device family, if stored.
     */
    void removeContact(String id, String deviceFamily);
}
