package com.solrerio;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    static {
        // This local array is not used anywhere.
        String[] systemPackagePrefixes = new String[]{"android.", "com.android.", "dalvik.", "java.", "javax."};
    }

    public static boolean reportThrowable(Context context, Throwable throwable) {
        // The flag 536870912 equals 1 << 29.
        return reportToDropBox(context, throwable, 536870912);
    }

    /**
     * Checks its arguments, then always returns false; a null argument is logged and also gives
     * false.
     */
    public static boolean reportToDropBox(Context context, Throwable throwable, int x) {
        try {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(throwable);
            return false;
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
            return false;
        }
    }
}
