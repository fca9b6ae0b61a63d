/*
 * Event pairing a watch serial with its battery level. Both fields are final and set once in the
 * constructor.
 */
package com.solrerio;

/**
 * A watch's new battery level.
 */
public class BatteryUpdatedEvent {
    public final String serial;
    public final int batteryLevel;

    public BatteryUpdatedEvent(String serial, int batteryLevel) {
        this.serial = serial;
        this.batteryLevel = batteryLevel;
    }

    public String getSerial() {
        return serial;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
}
