/*
 * Keeps the device serial given at construction and returns it unchanged, null included.
 */
package com.solrerio;

/**
 * Supplies the serial of the device the link-slim screens work on.
 */
public class LinkSlimModule {
    public final String deviceId;

    public LinkSlimModule(String deviceId) {
        this.deviceId = deviceId;
    }

    public String provideDeviceId() {
        return deviceId;
    }
}
