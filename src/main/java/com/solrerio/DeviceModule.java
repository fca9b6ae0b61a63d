/*
 * Holds the device id given at construction and returns it unchanged whenever the graph asks.
 */
package com.solrerio;

/**
 * Supplies the id of the device a device screen's graph works on.
 */
public class DeviceModule {
    public final String deviceId;

    public DeviceModule(String deviceId) {
        this.deviceId = deviceId;
    }

    public String provideDeviceId() {
        return this.deviceId;
    }
}
