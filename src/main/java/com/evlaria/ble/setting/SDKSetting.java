/*
 * Holds this layer's fixed version string and build number as constants; the two static getters
 * only return them, so changing a reported value means editing these constants.
 */
package com.evlaria.ble.setting;

/**
 * The version of this BLE layer, as it is reported to the server and in logs. It ships inside
 * the app, so it carries the app's version (the manifest's versionName and versionCode).
 */
public class SDKSetting {
    public static final String SDK_VERSION = "1.0";
    public static final int BUILD_NUMBER = 1;

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static int getBuildNumber() {
        return BUILD_NUMBER;
    }
}
