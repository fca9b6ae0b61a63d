/*
 * Static helpers that start and then bind the device service and the button service, and unbind
 * without throwing. Both start methods go through startAndBind, so the start always comes before
 * bindService. The boolean they return is whatever bindService returned.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.service.MFDeviceService;

/**
 * Starts and binds the app's services. A service is started before it is bound, so it keeps
 * running when the screen that bound it unbinds.
 */
public final class ServiceHelper {
    public static final String TAG = "ServiceHelper";

    /**
     * The constructor is private because only the static methods are meant to be used.
     */
    private ServiceHelper() {
    }

    public static boolean startEvlariaServiceBindConnection(Context context, ServiceConnection connection, int flags) {
        return startAndBind(context, new Intent(context, MFDeviceService.class), connection, flags);
    }

    public static boolean startButtonServiceBindConnection(Context context, ServiceConnection connection, int flags) {
        return startAndBind(context, new Intent(context, ButtonService.class), connection, flags);
    }

    private static boolean startAndBind(Context context, Intent intent, ServiceConnection connection, int flags) {
        startServiceWorkaround(context, intent);
        // Binding is attempted even when the start was refused. A false result means the system
        // did not bind at all.
        return context.bindService(intent, connection, flags);
    }

    /**
     * Starting a service from the background is refused on newer platforms; the refusal is logged
     * and the caller carries on.
     */
    public static void startServiceWorkaround(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught here, so any other exception from startService
            // still reaches the caller.
            MFLogger.e(TAG, "startServiceWorkaround - " + intent.getComponent() + " not started: " + e);
        }
    }

    /** False when the connection was not bound. */
    public static boolean unbindService(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
            return true;
        } catch (IllegalArgumentException e) {
            // unbindService throws IllegalArgumentException for a connection that was never bound
            // or is already unbound; here that is reported as false.
            return false;
        }
    }
}
