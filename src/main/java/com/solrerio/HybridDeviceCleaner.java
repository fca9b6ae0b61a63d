/*
 * Resets the pairing-done and device-calibrated flags in NotificationPrefs to false for the given
 * context; nothing else is cleared.
 */
package com.solrerio;

import android.content.Context;

/**
 * Clears what the phone keeps about a removed hybrid smartwatch: its pairing and calibration.
 */
public class HybridDeviceCleaner {
    public static void clear(Context context) {
        NotificationPrefs.setPairingDone(context, false);
        NotificationPrefs.setDeviceCalibrated(context, false);
    }
}
