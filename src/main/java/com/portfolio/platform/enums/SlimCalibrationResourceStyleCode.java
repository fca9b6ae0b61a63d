package com.portfolio.platform.enums;

import com.emporioarmani.connected.R;

/**
 * Calibration artwork for one watch style: hour hand, minute hand and a completed image, plus a
 * display name. NONE is the only constant, so every lookup resolves to it.
 */
public enum SlimCalibrationResourceStyleCode {
    NONE("A000",
            R.drawable.generic_calibration_hour,
            R.drawable.generic_calibration_minute,
            R.drawable.ea_silhouette_watch,
            "Hybrid Smartwatch");

    public String value;
    public int resDeviceIdHour;
    public int resDeviceIdMinute;
    public int resDeviceIdCompleted;
    public String deviceName;

    SlimCalibrationResourceStyleCode(String value,
                                     int resDeviceIdHour,
                                     int resDeviceIdMinute,
                                     int resDeviceIdCompleted,
                                     String deviceName) {
        this.value = value;
        this.resDeviceIdHour = resDeviceIdHour;
        this.resDeviceIdMinute = resDeviceIdMinute;
        this.resDeviceIdCompleted = resDeviceIdCompleted;
        this.deviceName = deviceName;
    }

    /**
     * Matches the code ignoring case and falls back to NONE for an unknown or null code, so
     * callers never receive null. Null reaches equalsIgnoreCase as the argument, which returns
     * false.
     */
    public static SlimCalibrationResourceStyleCode fromType(String styleCode) {
        for (SlimCalibrationResourceStyleCode type : values()) {
            if (type.getValue().equalsIgnoreCase(styleCode)) {
                return type;
            }
        }
        return NONE;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getResDeviceIdCompleted() {
        return resDeviceIdCompleted;
    }


    public int getResDeviceIdHour() {
        return resDeviceIdHour;
    }

    public int getResDeviceIdMinute() {
        return resDeviceIdMinute;
    }


    public String getValue() {
        return value;
    }

}
