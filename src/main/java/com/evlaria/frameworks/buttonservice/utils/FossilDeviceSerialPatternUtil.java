/*
 * Answers family questions about a serial by asking DeviceIdentityUtils, which prefers a stored
 * family and falls back to getDeviceFamilyBySerial here. Once a device's reported family is
 * stored, each check below follows that family rather than the pattern. The pattern fallback knows
 * only one prefix, so a serial of any other form that has not reported resolves to UNKNOWN.
 */
package com.evlaria.frameworks.buttonservice.utils;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

/**
 * Kind of device behind a serial, from the family the device reported (see DeviceIdentityUtils),
 * else from the serial's pattern.
 */
public class FossilDeviceSerialPatternUtil {
    /** Serials of the hybrid watches start so (the hand-angle defaults key them "W0S0", "W0S1"). */
    private static final String HYBRID_WATCH_SERIAL_PREFIX = "W0";

    /**
     * The family a serial's pattern tells, for a device that has not reported its own yet.
     */
    public static MFDeviceFamily getDeviceFamilyBySerial(String serial) {
        // Upper-casing first makes the match case-insensitive, so "w0ab" and "W0AB" both give
        // DEVICE_FAMILY_SAM_SLIM; null gives UNKNOWN.
        if (serial != null && serial.toUpperCase().startsWith(HYBRID_WATCH_SERIAL_PREFIX)) {
            return MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM;
        }
        return MFDeviceFamily.UNKNOWN;
    }

    public static boolean isHybridSmartWatchDevice(String serial) {
        return MFDeviceFamily.isHybridSmartWatchFamily(DeviceIdentityUtils.getDeviceFamily(serial));
    }

    public static boolean isSamSlimOrMiniDevice(String serial) {
        return MFDeviceFamily.isSlimOrMiniFamily(DeviceIdentityUtils.getDeviceFamily(serial));
    }

    public static boolean isSamSlimDevice(String serial) {
        return DeviceIdentityUtils.getDeviceFamily(serial) == MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM;
    }

    /**
     * Trackers are the families without hands: RMM and Q Motion.
     */
    public static boolean isTrackerDevice(String serial) {
        // Looks the family up once and compares it twice, instead of calling getDeviceFamily for
        // each check.
        MFDeviceFamily family = DeviceIdentityUtils.getDeviceFamily(serial);
        return family == MFDeviceFamily.DEVICE_FAMILY_RMM || family == MFDeviceFamily.DEVICE_FAMILY_Q_MOTION;
    }

    /**
     * Devices whose vibration strength can be set: the hybrid smart watches.
     */
    public static boolean isVibeSupportDevice(String serial) {
        // Gives the same answer as isHybridSmartWatchDevice for every serial.
        return isHybridSmartWatchDevice(serial);
    }
}
