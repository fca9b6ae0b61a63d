package com.solrerio;

import android.content.Context;

import com.tencent.wxop.stat.StatReportStrategy;

/**
 * Stand-in for the analytics service's settings: report strategy, period, debug output and the
 * app's key, channel and user id (all unset unless the app sets them).
 */
public final class DebugFlags {
    public static StatReportStrategy reportStrategy = StatReportStrategy.APP_LAUNCH;
    public static boolean debugEnabled;
    public static long sendPeriodMinutes = 24 * 60;
    public static String appKey;
    public static String channel;
    public static String customUserId;

    private DebugFlags() {
    }

    public static StatReportStrategy getReportStrategy() {
        return reportStrategy;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static long getSendPeriodMinutes() {
        return sendPeriodMinutes;
    }

    public static String getAppKey(Context context) {
        return appKey;
    }

    public static String getChannel(Context context) {
        return channel;
    }

    public static String getCustomUserId(Context context) {
        return customUserId;
    }

    /** The device id kept by the app (see SharedPrefsMidStorage), or null. */
    public static String getMachineId(Context context) {
        return new SharedPrefsMidStorage(context).readMid();
    }
}
