// Stand-in for Play Services' direct boot helpers (basement not served).
package com.solrerio;

import android.content.Context;
import android.os.Build;
import android.support.v4.os.UserManagerCompat;

/**
 * Whether the device has direct boot, and whether the user's storage is unlocked.
 */
public final class DirectBootUtils {
    public static boolean isDirectBootSupported() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isUserUnlocked(Context context) {
        return UserManagerCompat.isUserUnlocked(context);
    }
}
