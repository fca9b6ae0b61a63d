package com.tencent.wxop.stat;

/**
 * Stand-in for the analytics SDK's report strategies (Tencent MTA is not served); the
 * replacement records events locally whatever the strategy.
 */
public enum StatReportStrategy {
    INSTANT,
    ONLY_WIFI,
    BATCH,
    APP_LAUNCH,
    DEVELOPER,
    PERIOD,
    ONLY_WIFI_NO_CACHE
}
