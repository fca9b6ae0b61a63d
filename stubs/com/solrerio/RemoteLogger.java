package com.solrerio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stand-in for the analytics service's helpers: app version, event numbering, first-run flag
 * and preference keys, kept on the device.
 */
public final class RemoteLogger {
    private static final RemoteLogger INSTANCE = new RemoteLogger();
    private static boolean enabled;

    private RemoteLogger() {
    }

    public static RemoteLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("MtaSDK", message);
    }

    public static synchronized void setup(Context context, boolean enable) {
        enabled = enable;
    }

    public static synchronized boolean isEnabled(Context context) {
        return enabled;
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.trim().length() != 0;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The preference key used for key; the store is per app, so it is the key itself. */
    public static String resolveKey(Context context, String key) {
        return key;
    }

    /** The next event number, kept across runs. */
    public static synchronized Integer nextEventIndex(Context context) {
        int index = WxOpPreferences.getInt2(context, "event_index", 0) + 1;
        WxOpPreferences.putInt(context, "event_index", index);
        return index;
    }

    /** 1 on the app's first run on this device, else 0. */
    public static synchronized int getInstallFlag(Context context) {
        if (WxOpPreferences.getInt2(context, "installed", 0) == 0) {
            WxOpPreferences.putInt(context, "installed", 1);
            return 1;
        }
        return 0;
    }

    /** The device time in seconds. */
    public static long getDeviceTimestamp(Context context, boolean unused) {
        return System.currentTimeMillis() / 1000;
    }
}
