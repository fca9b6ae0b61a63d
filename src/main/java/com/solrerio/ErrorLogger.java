/*
 * Static helpers over MFLogger: log writes at debug level, info at info level, and error, logError
 * and the throwable form of log write at error level.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Logs failures and milestones the app wants kept in its log, through MFLogger.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, String message) {
        MFLogger.d(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        // Only the throwable's toString is appended, so no stack trace reaches the log.
        MFLogger.e(tag, message + " - " + throwable);
    }

    public static void info(String tag, String message) {
        MFLogger.i(tag, message);
    }

    public static void error(String tag, String message) {
        MFLogger.e(tag, message);
    }

    public static void logError(String tag, String message) {
        MFLogger.e(tag, message);
    }
}
