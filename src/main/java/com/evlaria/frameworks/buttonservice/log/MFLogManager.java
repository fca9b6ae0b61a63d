/*
 * Keeps at most one pending MFLog per session mode and serial, in a map guarded by the instance
 * lock, behind a lazily created singleton.
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Log tag of the button service, and the session logs waiting to be saved, one per session mode
 * and device.
 */
public class MFLogManager {
    public static final String TAG = "ButtonService";

    private static MFLogManager instance;

    private final Map<String, MFLog> pendingLogs = new HashMap<>();

    public static synchronized MFLogManager getInstance(Context context) {
        if (instance == null) {
            instance = new MFLogManager();
        }
        return instance;
    }

    private static String key(CommunicateMode communicateMode, String serial) {
        // Joins the mode's string form and the serial with a bar, so the same serial under two
        // modes gives two separate entries.
        return communicateMode + "|" + serial;
    }

    public synchronized void addPendingLog(CommunicateMode communicateMode, String serial, MFLog log) {
        // A second log for the same mode and serial replaces the first.
        pendingLogs.put(key(communicateMode, serial), log);
    }

    public synchronized MFLog getPendingLog(CommunicateMode communicateMode, String serial) {
        return pendingLogs.get(key(communicateMode, serial));
    }

    public synchronized void removePendingLog(CommunicateMode communicateMode, String serial) {
        pendingLogs.remove(key(communicateMode, serial));
    }
}
