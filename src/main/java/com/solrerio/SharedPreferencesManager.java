package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps three preference files. Mode 0 is Context.MODE_PRIVATE.
 */
public class SharedPreferencesManager {
    public SharedPreferences devicePrefs;
    public SharedPreferences migratePrefs;
    public SharedPreferences onboardingPrefs;

    public SharedPreferencesManager(Context context) {
        context.getSharedPreferences("PREFERENCE_LINK", Context.MODE_PRIVATE);
        this.onboardingPrefs = context.getSharedPreferences("PREFERENCE_ONBOARDING", Context.MODE_PRIVATE);
        this.devicePrefs = context.getSharedPreferences("PREFERENCE_DEVICE", Context.MODE_PRIVATE);
        this.migratePrefs = context.getSharedPreferences("PREFERENCE_MIGRATE", Context.MODE_PRIVATE);
    }

    public boolean isDeviceLocateEnabled() {
        return this.devicePrefs.getBoolean("KEY_IS_DEVICE_LOCATE_ENABLE", false);
    }

    public boolean isDeviceLocateNeedWarning() {
        // The warning flag, goal onboarding flag and alarm migration flag all default to true when
        // absent. A fresh install therefore counts as already migrated.
        return this.onboardingPrefs.getBoolean("KEY_DEVICE_LOCATE_NEED_WARNING", true);
    }

    public boolean isAlarmsSettingMigrated() {
        return this.migratePrefs.getBoolean("KEY_IS_MIGRATED_ALARMS_SETTING_VERSION_1_2_0", true);
    }

    public boolean isGoalOnboardingNeeded() {
        return this.onboardingPrefs.getBoolean("KEY_NEED_SHOW_GOAL_ONBOARDING", true);
    }

    public void clearOnboarding() {
        // Clears the whole onboarding file, so both onboarding flags fall back to their true
        // defaults.
        this.onboardingPrefs.edit().clear().apply();
    }

    public String getWidgetsDateChanged() {
        // Returns an empty string when never set.
        return this.devicePrefs.getString("KEY_WIDGETS_DATE_CHANGED", "");
    }

    public void setAlarmsSettingMigrated(boolean migrated) {
        // apply() writes to disk asynchronously, but reads through the same SharedPreferences see
        // the value at once.
        this.migratePrefs.edit().putBoolean("KEY_IS_MIGRATED_ALARMS_SETTING_VERSION_1_2_0", migrated).apply();
    }

    public void setDeviceLocateEnabled(boolean enabled) {
        this.devicePrefs.edit().putBoolean("KEY_IS_DEVICE_LOCATE_ENABLE", enabled).apply();
    }

    public void setDeviceLocateNeedWarning(boolean needWarning) {
        this.onboardingPrefs.edit().putBoolean("KEY_DEVICE_LOCATE_NEED_WARNING", needWarning).apply();
    }

    public void setGoalOnboardingNeeded(boolean needed) {
        this.onboardingPrefs.edit().putBoolean("KEY_NEED_SHOW_GOAL_ONBOARDING", needed).apply();
    }

    public void setWidgetsDateChanged(String date) {
        this.devicePrefs.edit().putString("KEY_WIDGETS_DATE_CHANGED", date).apply();
    }
}
