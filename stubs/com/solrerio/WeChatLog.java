package com.solrerio;

import android.util.Log;

/**
 * Stand-in for the WeChat SDK's log.
 */
public final class WeChatLog {
    private WeChatLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
