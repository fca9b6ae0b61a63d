package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the listener only when the connected state actually flips; repeated broadcasts with the
 * same state are ignored.
 */
public class ConnectivityMonitor implements ConnectivityListener {
    public final Context context;
    public boolean connected;
    public final com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener listener;
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean wasConnected = ConnectivityMonitor.this.connected;
            ConnectivityMonitor.this.connected = ConnectivityMonitor.this.isNetworkConnected(context);
            if (wasConnected != ConnectivityMonitor.this.connected) {
                ConnectivityMonitor.this.listener.onConnectivityChanged(ConnectivityMonitor.this.connected);
            }
        }
    };
    public boolean registered;

    public ConnectivityMonitor(Context context, com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener listener) {
        // The application context is kept so that registering the receiver does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public final boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    @Override
    public void startMonitoring() {
        registerReceiver();
    }

    @Override
    public void stopMonitoring() {
        unregisterReceiver();
    }

    public final void registerReceiver() {
        // The registered flag makes repeated start and stop calls harmless, and Android throws on
        // unregistering a receiver twice.
        if (!this.registered) {
            // Takes a baseline before registering, so the first broadcast only counts as a change
            // if the state really differs.
            this.connected = isNetworkConnected(this.context);
            this.context.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            this.registered = true;
        }
    }

    public final void unregisterReceiver() {
        if (this.registered) {
            this.context.unregisterReceiver(this.connectivityReceiver);
            this.registered = false;
        }
    }

    @Override
    public void onNetworkChanged() {
    }
}
