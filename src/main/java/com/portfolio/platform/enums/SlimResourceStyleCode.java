package com.portfolio.platform.enums;

import com.emporioarmani.connected.R;

/**
 * Drawable set for one watch style in four sizes (large, normal, small, half) plus a display name.
 * In NONE all four sizes point at the same silhouette image.
 */
public enum SlimResourceStyleCode {

    NONE("A000",
            R.drawable.ea_silhouette_watch,
            R.drawable.ea_silhouette_watch,
            R.drawable.ea_silhouette_watch,
            R.drawable.ea_silhouette_watch,
            "HYBRID SMARTWATCH");

    public int resDeviceIdLarge;
    public int resDeviceIdNormal;
    public int resDeviceIdSmall;
    public int resDeviceIdHalf;
    public String value;
    public String deviceName;

    /**
     * Parameter order differs from field order here: value comes first, resDeviceIdHalf fifth.
     * Swapping arguments in a new constant would compile silently, since all four sizes are plain
     * ints.
     */
    SlimResourceStyleCode(String value,
                          int resDeviceIdLarge,
                          int resDeviceIdNormal,
                          int resDeviceIdSmall,
                          int resDeviceIdHalf,
                          String deviceName) {
        this.resDeviceIdLarge = resDeviceIdLarge;
        this.resDeviceIdNormal = resDeviceIdNormal;
        this.resDeviceIdSmall = resDeviceIdSmall;
        this.value = value;
        this.deviceName = deviceName;
        this.resDeviceIdHalf = resDeviceIdHalf;
    }

    /**
     * Case-insensitive lookup that falls back to NONE on no match or a null code, so the result is
     * never null.
     */
    public static SlimResourceStyleCode fromType(String styleCode) {
        for (SlimResourceStyleCode type : values()) {
            if (type.getValue().equalsIgnoreCase(styleCode)) {
                return type;
            }
        }
        return NONE;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getResDeviceIdHalf() {
        return resDeviceIdHalf;
    }

    public int getResDeviceIdLarge() {
        return resDeviceIdLarge;
    }

    public int getResDeviceIdNormal() {
        return resDeviceIdNormal;
    }

    public int getResDeviceIdSmall() {
        return resDeviceIdSmall;
    }

    public String getValue() {
        return value;
    }

}
