/*
 * Static pass-throughs to android.util.Log. The tag goes unchanged, and String.valueOf turns a
 * null message into the text "null".
 */
package com.evlaria.frameworks.common.log;

import android.content.Context;
import android.util.Log;

/**
 * The app's logger: writes to the Android log under the given tag.
 */
public class MFLogger {
    public static Context context;

    public static void initialize(Context ctx) {
        // Keeps only the application context, so an Activity passed in isn't held by this static
        // field. A null argument clears it.
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
