package com.solrerio;

import android.util.Log;

/**
 * Stand-in for the Weibo SDK's log.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
