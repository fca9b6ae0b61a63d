// Stand-in for the Under Armour record SDK's recorder priority settings (the SDK is not served).
package com.solrerio;

import java.util.ArrayList;
import java.util.List;

/**
 * Which recorders' activity and sleep data win when several record the same time, first first.
 */
public class RecorderPrioritySettings {
    public List<String> activityPriorities = new ArrayList<>();
    public List<String> sleepPriorities = new ArrayList<>();

    public void setActivityPriorities(List<String> activityPriorities) {
        this.activityPriorities = activityPriorities;
    }

    public void setSleepPriorities(List<String> sleepPriorities) {
        this.sleepPriorities = sleepPriorities;
    }
}
