package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The app's handle on in-process broadcasts: one per application, backed by the support
 * library's LocalBroadcastManager. Receivers are called on the main thread after the send returns.
 */
public final class LocalBroadcastManager {
    public static LocalBroadcastManager instance;
    public final android.support.v4.content.LocalBroadcastManager manager;

    public LocalBroadcastManager(android.support.v4.content.LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            android.support.v4.content.LocalBroadcastManager manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
            // The support manager is bound to the application context; a new one (another
            // application under test) replaces the held wrapper.
            if (instance == null || instance.manager != manager) {
                instance = new LocalBroadcastManager(manager);
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    /**
     * Returns whether any registered receiver matched the intent.
     */
    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

}
