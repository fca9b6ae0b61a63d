/*
 * Mutable value holder for one alarm; ShineProfile.setAlarm narrows each field to one byte, so
 * values above 255 keep only their low bits, and repeat is sent as 1 or 0.
 */
package com.evlaria.ble.setting.pluto;

/**
 * One alarm as sent to the device: time of day, the week days it rings on (bit 0 = Sunday) and
 * whether it repeats weekly.
 */
public class AlarmSettings {
    public int hour;
    public int minute;
    public int daysMask;
    public boolean repeat;

    public AlarmSettings(int hour, int minute, int daysMask, boolean repeat) {
        this.hour = hour;
        this.minute = minute;
        this.daysMask = daysMask;
        this.repeat = repeat;
    }
}
