/*
 * Event with a single final field, set at construction and read through its getter.
 */
package com.solrerio;

/**
 * The service failed to link a watch: carries the serial of the watch.
 */
public class ConnectDeviceFailEvent {
    public final String failureInfo;

    public ConnectDeviceFailEvent(String failureInfo) {
        this.failureInfo = failureInfo;
    }

    public String getFailureInfo() {
        return failureInfo;
    }
}
