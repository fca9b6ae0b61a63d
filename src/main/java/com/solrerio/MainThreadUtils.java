package com.solrerio;

import android.os.Looper;

public final class MainThreadUtils {
    /**
     * Threads without a Looper get null from myLooper, so they report false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
