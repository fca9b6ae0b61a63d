/*
 * Immutable record of update progress: both fields are final, so an event keeps the serial and
 * percentage it was built with.
 */
package com.evlaria.frameworks.buttonservice.model;

/**
 * Progress of a firmware update on one device, in percent.
 */
public class OtaEvent {
    public final String serial;
    public final float process;

    public OtaEvent(String serial, float process) {
        this.serial = serial;
        this.process = process;
    }

    public String getSerial() {
        return serial;
    }

    public float getProcess() {
        return process;
    }
}
