package com.solrerio;

import android.util.Log;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.BuildConfig;

/**
 * Logs only in debug builds or when FlagHolder.isEnabled() is true.
 */
public class AppLogger {
    public static void debug(String tag, String message) {
        if (BuildConfig.DEBUG || FlagHolder.isEnabled()) {
            MFLogger.d(tag, message);
        }
    }

    /**
     * Passing force lets an error through even in release builds with the flag off.
     */
    public static void errorIfForced(String tag, String message, boolean force) {
        if (BuildConfig.DEBUG || FlagHolder.isEnabled() || force) {
            MFLogger.e(tag, message);
        }
    }

    public static void errorWithException(String tag, String message, Throwable throwable) {
        if (BuildConfig.DEBUG || FlagHolder.isEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append(message);
            sb.append(" - e=");
            // Only the throwable's toString is logged, with no stack trace, for example "failed -
            // e=java.io.IOException: x".
            sb.append(throwable);
            MFLogger.e(tag, sb.toString());
        }
    }

    public static void error(String tag, String message) {
        errorIfForced(tag, message, false);
    }

    public static void info(String tag, String message) {
        if (BuildConfig.DEBUG || FlagHolder.isEnabled()) {
            MFLogger.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (BuildConfig.DEBUG || FlagHolder.isEnabled()) {
            // Warnings go to android.util.Log directly, not through MFLogger.
            Log.w(tag, message);
        }
    }
}
