/*
 * Holds the activity, hand angles view and device id it is built with, and returns each one
 * unchanged from its provide methods, which the factory classes call on every get.
 */
package com.solrerio;

import android.app.Activity;

/**
 * Supplies the notification screen's activity, view and device id to its presenter.
 */
public class NotificationModule {
    public final Activity activity;
    public final HandAnglesView view;
    public final String deviceId;

    public NotificationModule(Activity activity, HandAnglesView view, String deviceId) {
        this.activity = activity;
        this.view = view;
        this.deviceId = deviceId;
    }

    public Activity provideActivity() {
        return activity;
    }

    public HandAnglesView provideView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }
}
