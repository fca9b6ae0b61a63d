package com.solrerio;

/**
 * Stand-in for the per-call settings of the analytics service: the app key, channel and version
 * to report under, and whether the event is important.
 */
public class StatCustomConfig {
    public String appKey;
    public String channel;
    public String version;
    public boolean important;

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public boolean isImportant() {
        return important;
    }
}
