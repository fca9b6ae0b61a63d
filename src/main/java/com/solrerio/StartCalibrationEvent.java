/*
 * An immutable value that pairs a watch serial with a success flag; both fields are public and
 * final, so the getters only mirror them.
 */
package com.solrerio;

/**
 * The watch's answer to the calibration taking control of its hands.
 */
public class StartCalibrationEvent {
    public final String serial;
    public final boolean success;

    public StartCalibrationEvent(String serial, boolean success) {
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
