/*
 * Holds the values of one hour notification screen and returns each one unchanged to the
 * ProviderModule2 factories. All fields are final, so the graph sees the values given at
 * construction for as long as the module lives.
 */
package com.solrerio;

import android.app.Activity;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * Supplies the hour notification screen's activity, view, model (contact or app), hour
 * notification and device id, as the activity read them from its start intent.
 */
public class ProviderModule2 {
    public final Activity activity;
    public final ContactNotificationView view;
    /**
     * The contact or app the hour notification belongs to.
     */
    public final BaseModel baseModel;
    public final HourNotification hourNotification;
    public final String deviceId;

    public ProviderModule2(Activity activity, ContactNotificationView view, BaseModel baseModel, HourNotification hourNotification, String deviceId) {
        this.activity = activity;
        this.view = view;
        this.baseModel = baseModel;
        this.hourNotification = hourNotification;
        this.deviceId = deviceId;
    }

    public Activity provideActivity() {
        return activity;
    }

    public ContactNotificationView provideView() {
        return view;
    }

    public BaseModel provideBaseModel() {
        return baseModel;
    }

    public HourNotification provideHourNotification() {
        return hourNotification;
    }

    /**
     * Returns deviceId; it is the only String this module provides, so the graph tells it apart by
     * type alone.
     */
    public String provideString() {
        return deviceId;
    }
}
