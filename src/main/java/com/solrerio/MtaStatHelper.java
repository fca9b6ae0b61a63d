package com.solrerio;

import android.content.Context;

import java.util.Properties;

/**
 * Forwards to TimerUtils, always passing null as the last argument.
 */
public class MtaStatHelper {
    public MtaStatHelper() {
    }

    public static void trackCustomEvent(Context context, String event, Properties properties) {
        TimerUtils.trackCustomEvent(context, event, properties, null);
    }

    /**
     * Returns whatever TimerUtils.trackEvent reports.
     */
    public static boolean trackEvent(Context context, String event, String value) {
        return TimerUtils.trackEvent(context, event, value, null);
    }

    public static void startStatService(Context context) {
        TimerUtils.startStatService(context, null);
    }

    public static void stopStatService(Context context) {
        TimerUtils.stopStatService(context, null);
    }

}
