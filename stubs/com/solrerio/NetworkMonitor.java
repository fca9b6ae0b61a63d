package com.solrerio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the analytics service's network watch: notes whether the device was online
 * when the service started.
 */
public final class NetworkMonitor {
    public static boolean connected;

    private NetworkMonitor() {
    }

    public static void init(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        connected = info != null && info.isConnected();
    }
}
