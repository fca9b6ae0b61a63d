package com.portfolio.platform.enums;

import com.emporioarmani.connected.R;

/**
 * Calibration artwork for one watch style with hour, minute and sub-eye hand images, a completed
 * image and a display name. NONE is the sole constant and the fallback.
 */
public enum WatchResourcesStyleCode {
    NONE("A000",
            R.drawable.generic_calibration_hour,
            R.drawable.generic_calibration_minute,
            R.drawable.generic_calibration_subeye,
            R.drawable.ea_silhouette_watch,
            "HYBRID SMARTWATCH");

    public String value;
    public int resDeviceIdHour;
    public int resDeviceIdMinute;
    public int resDeviceIdSubEye;
    public int resDeviceIdCompleted;
    public String deviceName;

    WatchResourcesStyleCode(String value,
                            int resDeviceIdHour,
                            int resDeviceIdMinute,
                            int resDeviceIdSubEye,
                            int resDeviceIdCompleted,
                            String deviceName) {
        this.value = value;
        this.resDeviceIdHour = resDeviceIdHour;
        this.resDeviceIdMinute = resDeviceIdMinute;
        this.resDeviceIdSubEye = resDeviceIdSubEye;
        this.resDeviceIdCompleted = resDeviceIdCompleted;
        this.deviceName = deviceName;
    }

    /**
     * Case-insensitive match on value; an unmatched or null code returns NONE, so the result is
     * never null and callers always get drawables.
     */
    public static WatchResourcesStyleCode fromType(String styleCode) {
        for (WatchResourcesStyleCode type : values()) {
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

    public int getResDeviceIdSubEye() {
        return resDeviceIdSubEye;
    }

    public String getValue() {
        return value;
    }

}
