/*
 * Maps stored family codes to constants and groups the families; serial numbers are resolved
 * through DeviceIdentityUtils.
 */
package com.evlaria.frameworks.buttonservice.enums;

import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;

/**
 * Device families; value is the code stored with devices and mapping sets.
 */
public enum MFDeviceFamily {
    UNKNOWN(0), DEVICE_FAMILY_RMM(1), DEVICE_FAMILY_Q_MOTION(2), DEVICE_FAMILY_SAM(3),
    DEVICE_FAMILY_SAM_SLIM(4), DEVICE_FAMILY_SAM_MINI(5), DEVICE_FAMILY_SE0(6);

    private final int value;

    MFDeviceFamily(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MFDeviceFamily fromInt(int value) {
        // Linear search over the constants. A code with no match, such as 9, gives UNKNOWN rather
        // than null, while 6 gives DEVICE_FAMILY_SE0.
        for (MFDeviceFamily family : values()) {
            if (family.value == value) {
                return family;
            }
        }
        return UNKNOWN;
    }

    public static MFDeviceFamily getDeviceFamily(String serial) {
        return DeviceIdentityUtils.getDeviceFamily(serial);
    }

    /**
     * Hybrid smart watches are the families with hands and buttons: SAM, slim, mini and SE0.
     */
    public static boolean isHybridSmartWatchFamily(MFDeviceFamily family) {
        // RMM, Q motion and UNKNOWN are excluded. A null family gives false, since every test here
        // is a reference comparison.
        return family == DEVICE_FAMILY_SAM || isSlimOrMiniFamily(family) || family == DEVICE_FAMILY_SE0;
    }

    public static boolean isSlimOrMiniFamily(MFDeviceFamily family) {
        return family == DEVICE_FAMILY_SAM_SLIM || family == DEVICE_FAMILY_SAM_MINI;
    }
}
