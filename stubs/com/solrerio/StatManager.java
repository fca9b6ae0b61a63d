package com.solrerio;

import android.content.Context;

/**
 * Stand-in for the analytics service's session keeper: the user of this device and the session
 * events, recorded locally.
 */
public final class StatManager {
    private static StatManager instance;
    public final Context context;
    public StatConfig userInfo;

    private StatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StatManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatManager(context);
        }
        return instance;
    }

    /** The user of this device: its device id, no mobile country code, type 0 (new) at first. */
    public synchronized StatConfig getUserInfo(Context context) {
        if (userInfo == null) {
            userInfo = new StatConfig(DebugFlags.getMachineId(context), null, 0);
        }
        return userInfo;
    }

    public static void handleEvent(StatManager manager, int eventType, boolean start) {
        StatStore.record(start ? "session_start" : "session_end", String.valueOf(eventType));
    }
}
