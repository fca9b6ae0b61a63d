package com.portfolio.platform.enums;

import com.emporioarmani.connected.R;

/**
 * Same shape as DeviceResourceStyleCode but for hybrid devices; NONE is the only entry, so it is
 * always the result.
 */
public enum HybridResourceStyleCode {
    /**
     * Arguments are in the order value, large, normal, small, half, name.
     */
    NONE("A000", R.drawable.ea_silhouette_watch, R.drawable.ea_silhouette_watch, R.drawable.ea_silhouette_watch, R.drawable.ea_silhouette_watch, "HYBRID SMARTWATCH");

    public String deviceName;
    public int resDeviceIdHalf;
    public int resDeviceIdLarge;
    public int resDeviceIdNormal;
    public int resDeviceIdSmall;
    public String value;

    private HybridResourceStyleCode(String value, int resDeviceIdLarge, int resDeviceIdNormal, int resDeviceIdSmall, int resDeviceIdHalf, String deviceName) {
        this.resDeviceIdLarge = resDeviceIdLarge;
        this.resDeviceIdNormal = resDeviceIdNormal;
        this.resDeviceIdSmall = resDeviceIdSmall;
        this.value = value;
        this.deviceName = deviceName;
        this.resDeviceIdHalf = resDeviceIdHalf;
    }

    /**
     * Case-insensitive match; no match, including null, returns NONE.
     */
    public static HybridResourceStyleCode fromType(String type) {
        for (HybridResourceStyleCode m : values()) {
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
