package com.portfolio.platform.enums;

import com.emporioarmani.connected.R;

/**
 * Maps a style code to drawable resources at four sizes plus a display name; only NONE exists, so
 * every lookup resolves to it.
 */
public enum DeviceResourceStyleCode {
    /**
     * Arguments are in the order value, large, normal, small, half, name, which differs from the
     * field declaration order.
     */
    NONE("A001", R.drawable.ea_silhouette_watch, R.drawable.ea_silhouette_watch, R.drawable.ea_silhouette_watch, R.drawable.ea_silhouette_watch, "HYBRID SMARTWATCH");

    public String deviceName;
    public int resDeviceIdHalf;
    public int resDeviceIdLarge;
    public int resDeviceIdNormal;
    public int resDeviceIdSmall;
    public String value;

    private DeviceResourceStyleCode(String value, int resDeviceIdLarge, int resDeviceIdNormal, int resDeviceIdSmall, int resDeviceIdHalf, String deviceName) {
        this.resDeviceIdLarge = resDeviceIdLarge;
        this.resDeviceIdNormal = resDeviceIdNormal;
        this.resDeviceIdSmall = resDeviceIdSmall;
        this.resDeviceIdHalf = resDeviceIdHalf;
        this.value = value;
        this.deviceName = deviceName;
    }

    /**
     * Case-insensitive match on the code; unknown codes fall back to NONE. A null type compares
     * unequal instead of throwing.
     */
    public static DeviceResourceStyleCode fromType(String type) {
        for (DeviceResourceStyleCode m : values()) {
            if (m.getValue().equalsIgnoreCase(type)) {
                return m;
            }
        }
        return NONE;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getResDeviceIdHalf() {
        return this.resDeviceIdHalf;
    }

    public int getResDeviceIdLarge() {
        return this.resDeviceIdLarge;
    }

    public int getResDeviceIdNormal() {
        return this.resDeviceIdNormal;
    }

    public int getResDeviceIdSmall() {
        return this.resDeviceIdSmall;
    }

    public String getValue() {
        return this.value;
    }
}
