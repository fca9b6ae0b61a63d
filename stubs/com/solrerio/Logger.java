// Stand-in for Play Services measurement's monitor (measurement not served): writes its
// messages to the Android log.
package com.solrerio;

import android.util.Log;

/**
 * The measurement log, with one TaggedLogger per level.
 */
public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public final TaggedLogger getErrorLogger() {
        return new TaggedLogger(this, Log.ERROR, false, false);
    }

    public final TaggedLogger getWarningLogger() {
        return new TaggedLogger(this, Log.WARN, false, false);
    }

    public final TaggedLogger getInfoLog() {
        return new TaggedLogger(this, Log.INFO, false, false);
    }

    public final TaggedLogger getWarningLog() {
        return getWarningLogger();
    }

    public final TaggedLogger error() {
        return getErrorLogger();
    }

    public final TaggedLogger warning() {
        return getWarningLogger();
    }

    /**
     * Writes the message and the given arguments, leaving out the null ones.
     */
    public void log(int level, boolean enabled, boolean verbose, String message, Object arg1, Object arg2, Object arg3) {
        StringBuilder text = new StringBuilder(String.valueOf(message));
        for (Object arg : new Object[] {arg1, arg2, arg3}) {
            if (arg != null) {
                text.append(": ").append(arg);
            }
        }
        Log.println(level, this.tag, text.toString());
    }
}
