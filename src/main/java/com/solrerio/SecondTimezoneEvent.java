/*
 * An immutable event that carries the serial of the watch that answered and whether setting its
 * second time zone succeeded. The base activity reads only isSuccess.
 */
package com.solrerio;

/**
 * Posted when a watch has answered a request to set (or remove) its second time zone.
 */
public class SecondTimezoneEvent {
    public final String serial;
    public final boolean success;

    public SecondTimezoneEvent(String serial, boolean success) {
        this.serial = serial;
        this.success = success;
    }

    public String getSerial() {
        return serial;
    }

    public boolean isSuccess() {
        return success;
    }
}
