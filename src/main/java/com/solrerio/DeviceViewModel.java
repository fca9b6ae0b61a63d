package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

public class DeviceViewModel {

    public final NotificationSettingsView view;
    public final String deviceId;
    public final HourNotification hourNotification;
    public final BaseModel baseModel;

    /**
     * All four arguments are checked before being stored, so a model that was built never holds a
     * null view, device id, base model or hour notification.
     */
    public DeviceViewModel(NotificationSettingsView view, String deviceId,
            BaseModel baseModel, HourNotification hourNotification) {
        Preconditions2.checkNotNull(view, "view cannot be null!");
        this.view = view;
        Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
        this.deviceId = deviceId;
        Preconditions2.checkNotNull(baseModel, "baseModel cannot be null!");
        this.baseModel = baseModel;
        Preconditions2.checkNotNull(hourNotification, "hourNotification cannot be null!");
        this.hourNotification = hourNotification;
    }

    public BaseModel getBaseModel() {
        return baseModel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public HourNotification getHourNotification() {
        return hourNotification;
    }

    public NotificationSettingsView getView() {
        return view;
    }
}
