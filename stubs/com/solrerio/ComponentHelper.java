// Stand-in for Play Services measurement's service client (measurement not served): holds the
// bound measurement service and sends the app's data to it from the measurement worker.
package com.solrerio;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

/**
 * The client side of the measurement service.
 */
public class ComponentHelper {
    public final Context context;
    public final MeasurementScheduler scheduler;
    public final MeasurementServiceConnection connection = new MeasurementServiceConnection(this);
    public volatile TaskResult service;
    public volatile long lastServiceCallTime;

    public ComponentHelper(Context context, MeasurementScheduler scheduler) {
        this.context = context;
        this.scheduler = scheduler;
    }

    public Context getContext() {
        return this.context;
    }

    public Logger getLogger() {
        return this.scheduler.getLogger();
    }

    public void checkOnWorkerThread() {
        if (ThreadUtils.isMainThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public static TaskResult getService(ComponentHelper helper) {
        return helper.service;
    }

    public static void setResult(ComponentHelper helper, TaskResult service) {
        helper.service = service;
    }

    /**
     * Lets go of the binding; one that is not bound is left as it is.
     */
    public static void release(ComponentHelper helper) {
        try {
            helper.context.unbindService(helper.connection);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public static void onServiceDisconnected(ComponentHelper helper, ComponentName name) {
        helper.service = null;
        helper.getLogger().getInfoLog().logWithArg("Disconnected from service", name);
    }

    /**
     * Marks the time of the last successful call.
     */
    public static void afterServiceCall(ComponentHelper helper) {
        helper.lastServiceCallTime = SystemClock.elapsedRealtime();
    }

    /**
     * Sends an event, user attribute or conditional property of the app; null sends nothing.
     */
    public void sendData(TaskResult service, AbstractSafeParcelable data, AppInfoParcel app) throws RemoteException {
        if (data instanceof EventRecord) {
            service.logEvent((EventRecord) data, app);
        } else if (data instanceof UserAttributeParcel) {
            service.setUserAttribute((UserAttributeParcel) data, app);
        } else if (data instanceof Command2) {
            service.sendCommand((Command2) data, app);
        }
    }
}
