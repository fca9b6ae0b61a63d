/*
 * Holds the app and OS version strings and converts them to and from JSON with Gson, so the pair
 * travels as one string in log records; malformed JSON makes fromJson throw.
 */
package com.evlaria.frameworks.buttonservice.model;

import com.google.gson.Gson;

/**
 * App version and phone OS version, which the service adds to its logs.
 */
public class AppInfo {
    public String appVersion;
    public String osVersion;

    public AppInfo(String appVersion, String osVersion) {
        this.appVersion = appVersion;
        this.osVersion = osVersion;
    }

    public static String getAppInfoJson(AppInfo appInfo) {
        return new Gson().toJson(appInfo);
    }

    public static AppInfo fromJson(String json) {
        return new Gson().fromJson(json, AppInfo.class);
    }
}
