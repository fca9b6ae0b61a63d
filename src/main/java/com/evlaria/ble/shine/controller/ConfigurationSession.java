/*
 * Groups a read configuration with the clock values captured alongside it; all fields are public
 * and set by callers.
 */
package com.evlaria.ble.shine.controller;

import com.evlaria.ble.shine.ShineConfiguration;

/**
 * A configuration read: the device's settings and its clock at the time of the read.
 */
public class ConfigurationSession {
    public ShineConfiguration mShineConfiguration;
    public long mTimestamp;
    public int mPartialSecond;
    public int mTimeZoneOffset;
}
