/*
 * Looks up a device's family by serial, first in a private shared preferences file that stores
 * reported families as ints keyed by serial, then by the serial's pattern. init must run first;
 * until it does, writes are dropped and every lookup answers UNKNOWN. The other checks all go
 * through getDeviceFamily, so a stored family always overrides the pattern.
 */
package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

/**
 * Family of a device by serial, as the device reported it when it was paired or connected; before
 * that, as its serial tells.
 */
public class DeviceIdentityUtils {
    private static final String PREFS = "device_identity";
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDeviceFamily(String serial, MFDeviceFamily family) {
        if (appContext != null && serial != null && family != null) {
            prefs().edit().putInt(serial, family.getValue()).apply();
        }
    }

    public static MFDeviceFamily getDeviceFamily(String serial) {
        if (appContext == null || serial == null) {
            return MFDeviceFamily.UNKNOWN;
        }
        // A missing key reads as UNKNOWN's code, which sends the lookup on to the serial pattern.
        MFDeviceFamily stored = MFDeviceFamily.fromInt(prefs().getInt(serial, MFDeviceFamily.UNKNOWN.getValue()));
        return stored != MFDeviceFamily.UNKNOWN ? stored : FossilDeviceSerialPatternUtil.getDeviceFamilyBySerial(serial);
    }

    public static boolean isEvlariaDevice(String serial) {
        return getDeviceFamily(serial) != MFDeviceFamily.UNKNOWN;
    }

    public static boolean isQMotion(String serial) {
        return getDeviceFamily(serial) == MFDeviceFamily.DEVICE_FAMILY_Q_MOTION;
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
