package com.evlaria.ble.obfuscated;

import android.content.Context;
import android.os.Build;

import com.evlaria.ble.setting.SDKSetting;
import com.evlaria.ble.shine.log.LogSessionAutomaticUploader;
import com.evlaria.ble.shine.log.LogSessionUploader;
import com.evlaria.ble.util.LogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Process-wide settings held in static fields; most getters fill a field lazily on first read and
 * keep that value until a setter replaces it.
 */
public class SdkConfig {
    public static String appIdentifier;
    public static Context appContext;
    public static LogSessionUploader logUploader;
    public static LogUtils.LogLevel logLevel;
    public static String sdkVersionAndBuild;
    public static String sdkVersion;
    public static int sdkIntVersion;
    public static String osVersion;
    public static List<String> productNames = Arrays.asList("Shine", "Flash", "Ray");
    public static boolean loggingEnabled = true;

    public static void setAppContext(Context ctxt) {
        if (ctxt == null) {
            return;
        }

        // Keeps only the application context, so a short-lived Activity passed in is not held; a
        // null argument or null application context leaves the previous value unchanged.
        Context context = ctxt.getApplicationContext();
        if (context == null) {
            return;
        }

        appContext = context;
    }

    public static String getAppIdentifier() {
        if (appIdentifier == null){
            appIdentifier = VersionInfoProvider.getAppIdentifier();
        }

        return appIdentifier;
    }

    public static String getSdkVersionAndBuild() {
        if (sdkVersionAndBuild == null) {
            sdkVersionAndBuild = SDKSetting.getSDKVersion() + "-" + "[" + SDKSetting.getBuildNumber() + "]";
        }

        return sdkVersionAndBuild;
    }

    public static LogSessionUploader getLogUploader() {
        if (logUploader == null) {
            logUploader = new LogSessionAutomaticUploader();
        }

        return logUploader;
    }

    /**
     * A null level, including one passed to setLogLevel, falls back to WARN on the next read.
     */
    public static LogUtils.LogLevel getLogLevel() {
        if (logLevel == null) {
            logLevel = LogUtils.LogLevel.WARN;
        }

        return logLevel;
    }

    public static String getProcessInfo() {
        int pid = android.os.Process.myPid();
        return "pid=" + pid;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getSdkVersion() {
        if (sdkVersion == null) {
            sdkVersion = SDKSetting.getSDKVersion();
        }

        return sdkVersion;
    }

    public static int getSdkIntVersion() {
        // Zero is the unset marker, so any value at or below zero is replaced by the platform API
        // level.
        if (sdkIntVersion <= 0) {
            sdkIntVersion = android.os.Build.VERSION.SDK_INT;
        }

        return sdkIntVersion;
    }

    public static String getOsVersion() {
        if (osVersion == null) {
            osVersion = Build.VERSION.RELEASE;
        }

        // RELEASE may be null, so callers get "unknown" instead, and a null field is re-read on
        // every call.
        return osVersion != null ? osVersion : "unknown";
    }

    public static void setLogUploader(LogSessionUploader uploader) {
        logUploader = uploader;
    }

    public static void setLogLevel(LogUtils.LogLevel level) {
        logLevel = level;
    }

    /**
     * Stores the given list as is, and null is accepted; the default list is fixed-size, so
     * callers must not add to or remove from it.
     */
    public static void setProductNames(List<String> names) {
        productNames = names;
    }

    public static List<String> getProductNames() {
        return productNames;
    }

    public static void setLoggingEnabled(boolean flag) {
        loggingEnabled = flag;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
