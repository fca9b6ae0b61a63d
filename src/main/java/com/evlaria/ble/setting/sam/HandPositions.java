/*
 * Value holder for three hand angles; ShineProfile.getHandPositions fills it from three
 * little-endian signed 16-bit values at bytes 3, 5 and 7 of the device's answer, so negative
 * angles can appear.
 */
package com.evlaria.ble.setting.sam;

/**
 * Hand angles read from a device, in degrees.
 */
public class HandPositions {
    public int hourDegrees;
    public int minuteDegrees;
    public int subEyeDegrees;

    public HandPositions(int hourDegrees, int minuteDegrees, int subEyeDegrees) {
        this.hourDegrees = hourDegrees;
        this.minuteDegrees = minuteDegrees;
        this.subEyeDegrees = subEyeDegrees;
    }

    public int getHourDegrees() {
        return hourDegrees;
    }

    public int getMinuteDegrees() {
        return minuteDegrees;
    }

    public int getSubEyeDegrees() {
        return subEyeDegrees;
    }
}
