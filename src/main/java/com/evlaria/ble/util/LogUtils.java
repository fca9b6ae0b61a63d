/*
 * Filters SDK messages and forwards them to the Android log: log writes at DEBUG, logWarning
 * writes at WARN, and write drops a message when logging is off or its level is below the
 * configured one.
 */
package com.evlaria.ble.util;

import android.util.Log;

import com.evlaria.ble.obfuscated.SdkConfig;

/**
 * The SDK's logging: messages go to the Android log when logging is enabled and their level is at
 * least SdkConfig's log level.
 */
public class LogUtils {

    public enum LogLevel {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void log(String tag, String message) {
        write(LogLevel.DEBUG, tag, message);
    }

    public static void logWarning(String tag, String message) {
        write(LogLevel.WARN, tag, message);
    }

    private static void write(LogLevel level, String tag, String message) {
        // Levels compare by declaration order, so with a configured level of WARN a DEBUG message
        // is dropped and a WARN message passes.
        if (!SdkConfig.isLoggingEnabled() || level.compareTo(SdkConfig.getLogLevel()) < 0) {
            return;
        }
        if (level == LogLevel.WARN) {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // the log.
            Log.w(tag, String.valueOf(message));
        } else {
            Log.d(tag, String.valueOf(message));
        }
    }
}
