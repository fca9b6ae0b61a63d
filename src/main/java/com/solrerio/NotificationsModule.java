/*
 * Holds a view and a device id fixed at construction, and its provide methods return those same
 * two values on every call. Neither value is checked for null here.
 */
package com.solrerio;

/**
 * Supplies the notifications main screen's view and device id to its presenter.
 */
public class NotificationsModule {
    public final NotificationsView view;
    public final String deviceId;

    public NotificationsModule(NotificationsView view, String deviceId) {
        this.view = view;
        this.deviceId = deviceId;
    }

    public NotificationsView provideView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }
}
