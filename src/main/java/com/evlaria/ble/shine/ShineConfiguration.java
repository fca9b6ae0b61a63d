/*
 * Mutable settings holder; setConfiguration writes only mGoalInSteps and mCurrentSteps and only
 * when they are non-negative, while readConfiguration fills goal, steps, battery and clock state.
 */
package com.evlaria.ble.shine;

/**
 * Settings held by a device. A field set to -1 is left as it is on the device when written.
 */
public class ShineConfiguration {
    public long mGoalInSteps = -1;
    public long mCurrentSteps = -1;
    public int mClockState = -1;
    public int mActivityTaggingState = -1;
    public int mActivityPoint = -1;
    public int mBatteryLevel = -1;
    public int mTripleTapState = -1;
}
