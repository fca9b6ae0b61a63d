/*
 * Reads the upload end point and access key from JVM system properties on every call, so a
 * property changed at run time affects the next lookup; an unset property yields null.
 */
package com.evlaria.ble.shine.log;

/**
 * The default uploader: its end point and access key are settings (system properties), so a run
 * points it at the log server it can reach.
 */
public class LogSessionAutomaticUploader extends LogSessionUploader {
    public static final String END_POINT_PROPERTY = "evlaria.ble.logUploadUrl";
    public static final String ACCESS_KEY_PROPERTY = "evlaria.ble.logUploadKey";

    @Override
    public String getEndPoint() {
        return System.getProperty(END_POINT_PROPERTY);
    }

    @Override
    public String getAccessKey() {
        return System.getProperty(ACCESS_KEY_PROPERTY);
    }
}
