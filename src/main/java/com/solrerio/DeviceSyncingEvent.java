/*
 * Event that holds only the device serial, kept by its base class.
 */
package com.solrerio;

/**
 * Posted when a sync with the device starts.
 */
public class DeviceSyncingEvent extends BaseException {
    public DeviceSyncingEvent(String serial) {
        super(serial);
    }
}
