/*
 * Abstract source of the upload end point and access key; subclasses decide where both strings
 * come from.
 */
package com.evlaria.ble.shine.log;

/**
 * Where the SDK's session log files are uploaded to, and the key the upload is made with.
 */
public abstract class LogSessionUploader {

    public abstract String getEndPoint();

    public abstract String getAccessKey();
}
