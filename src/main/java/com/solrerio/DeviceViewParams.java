package com.solrerio;

/**
 * Holds a sync view and device id, neither of them null.
 */
public class DeviceViewParams {
    public final String deviceId;
    public final SyncView view;

    public DeviceViewParams(SyncView syncView, String deviceId) {
        // Each argument is checked before it is assigned, so a null fails construction.
        Preconditions2.checkNotNull(syncView, "view cannot be null!");
        this.view = syncView;
        Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public SyncView getView() {
        return this.view;
    }
}
