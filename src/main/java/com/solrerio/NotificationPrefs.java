/*
 * Static helpers over the app's preferences: some keys are read and written here by name, and the
 * rest are passed through to PreferenceUtils. getBoolean and putBoolean work on the preferences
 * object, while getInt goes through the PreferenceUtils int helper. Several setters here change
 * the same stored flag that a differently named getter reads.
 */
package com.solrerio;

import android.content.Context;

/**
 * Feature switches and "shown once" flags kept in the app's preferences; where PreferenceUtils
 * already keeps a flag, this reads and writes that one.
 */
public class NotificationPrefs {
    /**
     * Returned by getLowBatteryThreshold when nothing is stored under its key.
     */
    public static final int DEFAULT_LOW_BATTERY_THRESHOLD = 10;

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceUtils.getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right afterwards already sees the new value.
        PreferenceUtils.getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Passes through PreferenceUtils.getIntPref, so how the default is handled is up to that
        // helper.
        return PreferenceUtils.getIntPref(context, key, defaultValue);
    }

    public static int getLowBatteryThreshold(Context context) {
        return getInt(context, "KEY_LOW_BATTERY_THRESHOLD", DEFAULT_LOW_BATTERY_THRESHOLD);
    }

    public static boolean isAlarmEnabled(Context context) {
        return PreferenceUtils.isAlarmEnabled(context);
    }

    /**
     * Reads the same flag as isAlarmEnabled, so the two always agree.
     */
    public static boolean isAlarmsSettingEnabled(Context context) {
        return PreferenceUtils.isAlarmEnabled(context);
    }

    public static void setAlarmsSettingEnabled(Context context, boolean enabled) {
        PreferenceUtils.setAlarmEnabled(context, enabled);
    }

    public static boolean isSecondTimezoneEnabled(Context context) {
        return PreferenceUtils.isSecondTimezoneEnabled(context);
    }

    public static void setSecondTimezoneEnabled(Context context, boolean enabled) {
        PreferenceUtils.setSecondTimezoneEnabled(context, enabled);
    }

    public static void setHasSetSecondTimezone(Context context, boolean hasSet) {
        putBoolean(context, "KEY_HAS_SET_SECOND_TIMEZONE", hasSet);
    }

    public static boolean isLinkOnboardingShown(Context context) {
        return PreferenceUtils.isLinkOnboardingDidShow(context);
    }

    public static void setLinkOnboardingShown(Context context, boolean shown) {
        PreferenceUtils.setLinkOnboardingDidShow(context, shown);
    }

    public static boolean isCountDownPromptShown(Context context) {
        return PreferenceUtils.isAddCountDownOnboardingGotIt(context);
    }

    /**
     * The countdown prompt's "show this message again" switch: off means it has been seen.
     */
    public static void setShowOnboardingAgain(Context context, boolean showAgain) {
        // Inverted: setShowOnboardingAgain(true) stores false, and isCountDownPromptShown then
        // returns false.
        PreferenceUtils.setAddCountDownOnboardingGotIt(context, !showAgain);
    }

    public static boolean isEditingEnabled(Context context) {
        return getBoolean(context, "KEY_EDITING_ENABLED", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        // Writes the flag that shouldShowOnboarding reads, so setEnabled(true) makes it return
        // true.
        PreferenceUtils.setNeedShowOnboardingGetStart(context, enabled);
    }

    public static boolean shouldShowOnboarding(Context context) {
        return PreferenceUtils.isNeedShowOnboardingGetStart(context);
    }

    public static void setActiveDeviceSerial(Context context, String serial) {
        // The serial is stored through the helper that saves the active device address.
        PreferenceUtils.saveActiveDeviceAddress(context, serial);
    }

    public static void setDeviceCalibrated(Context context, boolean calibrated) {
        putBoolean(context, "KEY_DEVICE_CALIBRATED", calibrated);
    }

    public static void setPairingDone(Context context, boolean done) {
        putBoolean(context, "KEY_PAIRING_DONE", done);
    }

    public static boolean shouldRefreshNotificationSettings(Context context) {
        // Inverted: with no value stored, the default false makes this return true, and it stays
        // true until setNotificationSettingsEnabled(true) is called.
        return !getBoolean(context, "KEY_NOTIFICATION_SETTINGS_ENABLED", false);
    }

    public static void setNotificationSettingsEnabled(Context context, boolean enabled) {
        putBoolean(context, "KEY_NOTIFICATION_SETTINGS_ENABLED", enabled);
    }
}
