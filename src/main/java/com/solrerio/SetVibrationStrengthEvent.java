/*
 * An immutable value that pairs a watch serial with whether setting its vibration strength
 * succeeded. Both fields are final and are set once in the constructor.
 */
package com.solrerio;

/**
 * The watch's answer to a new vibration strength.
 */
public class SetVibrationStrengthEvent {
    public final String serial;
    public final boolean success;

    public SetVibrationStrengthEvent(String serial, boolean success) {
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
