package com.solrerio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecorderPriorities extends HalResource {
    @SerializedName("recorder_priorities")
    public Priorities priorities;

    public class Priorities {
        @SerializedName("activity")
        public List<String> activity;
        @SerializedName("sleep")
        public List<String> sleep;
    }

    /**
     * Null input yields null. Each list is copied only when present, leaving the settings defaults
     * otherwise. priorities must be non-null, or this throws.
     */
    public static RecorderPrioritySettings toDomain(RecorderPriorities recorderPriorities) {
        if (recorderPriorities == null) {
            return null;
        }
        RecorderPrioritySettings settings = new RecorderPrioritySettings();
        List<String> sleepPriorities = recorderPriorities.priorities.sleep;
        if (sleepPriorities != null) {
            settings.setSleepPriorities(sleepPriorities);
        }
        List<String> activityPriorities = recorderPriorities.priorities.activity;
        if (activityPriorities != null) {
            settings.setActivityPriorities(activityPriorities);
        }
        return settings;
    }
}
