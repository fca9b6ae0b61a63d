/*
 * Pairs an instance with event registration: start registers the helper with PortfolioApp and
 * release unregisters it, so each start needs a matching release. The static methods need no
 * instance. They read the alarm preference and, when it is on, push the alarm provider's active
 * alarm through PortfolioApp.setAlarm.
 */
package com.solrerio;

import android.content.Context;

import com.portfolio.platform.PortfolioApp;

/**
 * The app's alarm handling as the assign-feature screen holds it: started while the screen that
 * puts the alarm on a button is shown (registered for the app's device events), released when it
 * goes away. Its static calls hand the stored alarm to the watch again after alarms were loaded.
 */
public class AlarmHelper {
    public void start() {
        PortfolioApp.registerEventReceiver(this);
    }

    public void release() {
        PortfolioApp.unregisterEventReceiver(this);
    }

    /**
     * Hands the stored active alarm to the watch when the alarm feature is on, as the device
     * connect path does; with the feature off the watch is left as it is.
     */
    public static void updateAlarms(Context context) {
        // With the preference off, the method returns without calling setAlarm at all.
        if (NotificationPrefs.isAlarmEnabled(context)) {
            PortfolioApp.getInstance().setAlarm(AppDataProvider.getInstance().getAlarmProvider().getActiveAlarm());
        }
    }

    /**
     * Same as updateAlarms; called after stored alarms were rewritten (upgrade migration).
     */
    public static void rescheduleAlarms(Context context) {
        updateAlarms(context);
    }
}
