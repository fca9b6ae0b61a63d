// Stand-in for the logger of the SDKs the app copied (Under Armour, WeChat; not served): writes
// to android.util.Log.
package com.solrerio;

import android.util.Log;

public final class SdkLog {
    public static final String TAG = "Sdk";

    /**
     * Logs String.format(format, args) at debug level.
     */
    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
