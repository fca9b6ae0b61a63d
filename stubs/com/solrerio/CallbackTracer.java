// Stand-in for the Under Armour SDK's callback tracing (the SDK is not served): logs each
// callback dispatch at verbose level.
package com.solrerio;

import android.util.Log;

public final class CallbackTracer {
    public static void start() {
        Log.v(UaLog.TAG, "callback on " + Thread.currentThread().getName());
    }
}
