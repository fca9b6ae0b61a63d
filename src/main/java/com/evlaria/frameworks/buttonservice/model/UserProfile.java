/*
 * Carries the user values a sync writes back to the device, plus the flags that decide which extra
 * steps the sync runs. syncMode is meant to hold SYNC_MODE_NORMAL or SYNC_MODE_FULL, but any int
 * is stored unchecked. microAppSettings starts as an empty, mutable list, and the getter returns
 * that same list, so callers fill it in place.
 */
package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.frameworks.buttonservice.model.mcsetting.MCSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * What a sync needs from the user: step goal and today's steps to write back, whether this is a
 * full sync (mappings written again) and whether the device is new (micro app settings written).
 */
public class UserProfile {
    public static final int SYNC_MODE_NORMAL = 0;
    public static final int SYNC_MODE_FULL = 1;

    public long stepGoal;
    public long currentSteps;
    public int syncMode;
    public boolean isNewDevice;
    public List<MCSetting> microAppSettings = new ArrayList<>();

    public UserProfile(long stepGoal, long currentSteps, int syncMode, boolean isNewDevice) {
        this.stepGoal = stepGoal;
        this.currentSteps = currentSteps;
        this.syncMode = syncMode;
        this.isNewDevice = isNewDevice;
    }

    public long getStepGoal() {
        return stepGoal;
    }

    public long getCurrentSteps() {
        return currentSteps;
    }

    public int getSyncMode() {
        return syncMode;
    }

    public boolean isNewDevice() {
        return isNewDevice;
    }

    public List<MCSetting> getMicroAppSettings() {
        return microAppSettings;
    }
}
