/*
 * Tracks a micro-app service's lifecycle in serviceStatus: NOT_START, then RUNNING in
 * onServiceStarted, then FINISHED in finish. Both steps are relayed to one static callback that
 * every subclass shares.
 */
package com.solrerio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.portfolio.platform.service.microapp.enums.ServiceStatus;

/**
 * Base of the services that answer a watch button's micro-app request (weather, commute time).
 * A subclass sets its serviceId (or notificationId) and calls onServiceStarted (or
 * startForegroundNotification) when it starts, and finish when its answer has been shown; the
 * callback handed to start is told both.
 */
public abstract class MicroAppService extends Service {

    public static final String CHANNEL_ID = "micro_app";

    /**
     * Static, so setting it replaces the callback for every running service. A null callback is
     * allowed; the steps then only update the status.
     */
    public static ServiceCallback serviceCallback;

    public int serviceId;
    public int notificationId;
    public ServiceStatus serviceStatus = ServiceStatus.NOT_START;

    public static void setServiceCallback(ServiceCallback callback) {
        serviceCallback = callback;
    }

    public void onServiceStarted() {
        serviceStatus = ServiceStatus.RUNNING;
        if (serviceCallback != null) {
            serviceCallback.onStart();
        }
    }

    /**
     * Starts as a foreground service under notificationId, then as onServiceStarted.
     */
    public void startForegroundNotification() {
        Notification.Builder builder;
        // Android 8.0 and later require a notification channel for a foreground notification.
        // Creating a channel that already exists again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The app's own icon serves as the notification's small icon.
        builder.setSmallIcon(getApplicationInfo().icon);
        startForeground(notificationId, builder.build());
        onServiceStarted();
    }

    public void finish() {
        serviceStatus = ServiceStatus.FINISHED;
        // Passing true also removes the notification. This runs even when
        // startForegroundNotification was never called.
        stopForeground(true);
        if (serviceCallback != null) {
            serviceCallback.onStop();
        }
    }
}
