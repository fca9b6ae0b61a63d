// Stand-in for the Under Armour SDK's logger (the SDK is not served): writes to android.util.Log.
package com.solrerio;

import android.util.Log;

public final class UaLog {
    public static final String TAG = "UaSdk";

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
