/*
 * Plain holder for one sleep session; values are kept as given, with no unit conversion. It mixes
 * seconds and minutes: a session starting at t with duration 28,800 ends at t plus 28,800 seconds,
 * while sleepMinute and deepSleepMinute count minutes. The state change list is kept by reference,
 * and the getter returns that same list.
 */
package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.chart.models.WrapperSleepStateChange;

import java.util.List;

/**
 * One sleep session as a sync reports it or the user enters it: start (seconds since the epoch)
 * and duration (seconds), the minutes asleep and of deep sleep, the quality, and the state
 * changes minute by minute.
 */
public class WrapperSleep {
    public long startTime;
    public long duration;
    public long sleepMinute;
    public long deepSleepMinute;
    public double sleepQuality;
    public List<WrapperSleepStateChange> sleepStateChanges;

    public WrapperSleep(long startTime, long duration, long sleepMinute, long deepSleepMinute, double sleepQuality,
                        List<WrapperSleepStateChange> sleepStateChanges) {
        this.startTime = startTime;
        this.duration = duration;
        this.sleepMinute = sleepMinute;
        this.deepSleepMinute = deepSleepMinute;
        this.sleepQuality = sleepQuality;
        this.sleepStateChanges = sleepStateChanges;
    }

    public List<WrapperSleepStateChange> getSleepStateChanges() {
        return sleepStateChanges;
    }
}
