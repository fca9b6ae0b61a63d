package com.solrerio;

import android.content.Context;

/**
 * Stand-in for the analytics service's page naming: a page is named by its class.
 */
public final class StatUtils {
    private StatUtils() {
    }

    public static String getActivityName(Context context) {
        return context != null ? context.getClass().getName() : "";
    }
}
