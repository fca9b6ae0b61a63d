// Stand-in for Play Services' platform version checks (basement not served).
package com.solrerio;

import android.os.Build;

/**
 * Whether the device runs at least a given Android release.
 */
public final class VersionCheck {
    private VersionCheck() {
    }

    /** Android 4.0.3 (API 15) or later. */
    public static boolean isAtLeastIcsMr1() {
        return Build.VERSION.SDK_INT >= 15;
    }
}
