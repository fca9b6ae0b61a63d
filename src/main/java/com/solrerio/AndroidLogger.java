package com.solrerio;

import android.util.Log;

/**
 * Logger that writes through android.util.Log, with a minimum level that can be changed.
 */
public class AndroidLogger implements KitFactory.Logger {
    public int level;

    public AndroidLogger() {
        // The default level is Log.INFO, so debug and verbose output is off unless the tag is
        // enabled.
        this(Log.INFO);
    }

    public AndroidLogger(int level) {
        this.level = level;
    }

    @Override // com.solrerio.Logger
    public boolean isLoggable(String tag, int priority) {
        // A message passes if it reaches the configured level or if the system has enabled its tag
        // at that priority; either one is enough.
        return this.level <= priority || Log.isLoggable(tag, priority);
    }

    @Override // com.solrerio.Logger
    public void log(int priority, String tag, String content) {
        // The level check still applies here, because force is false.
        printLog(priority, tag, content, false);
    }

    @Override // com.solrerio.Logger
    public void logDebug(String tag, String message) {
        logDebug(tag, message, null);
    }

    @Override // com.solrerio.Logger
    public void logError(String tag, String message) {
        logError(tag, message, null);
    }

    @Override // com.solrerio.Logger
    public void logInfo(String tag, String message) {
        logInfo(tag, message, null);
    }

    @Override // com.solrerio.Logger
    public void logVerbose(String tag, String message) {
        logVerbose(tag, message, null);
    }

    @Override // com.solrerio.Logger
    public void logWarning(String tag, String message) {
        logWarning(tag, message, null);
    }

    /**
     * With force set to true, the message is printed regardless of the level and tag settings.
     */
    public void printLog(int priority, String tag, String message, boolean force) {
        if (force || isLoggable(tag, priority)) {
            Log.println(priority, tag, message);
        }
    }

    @Override // com.solrerio.Logger
    public void logDebug(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, throwable);
        }
    }

    @Override // com.solrerio.Logger
    public void logError(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    public void logInfo(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, message, throwable);
        }
    }

    public void logVerbose(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message, throwable);
        }
    }

    @Override // com.solrerio.Logger
    public void logWarning(String tag, String message, Throwable throwable) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }
}
