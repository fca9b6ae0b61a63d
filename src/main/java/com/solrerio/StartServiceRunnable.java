package com.solrerio;

import android.content.ComponentName;
import android.content.Context;

/**
 * Reports the measurement service as disconnected, checking first that this runs on the worker
 * thread.
 */
public final class StartServiceRunnable implements Runnable {
    public final MeasurementServiceConnection pendingTask;

    public StartServiceRunnable(MeasurementServiceConnection pendingTask) {
        this.pendingTask = pendingTask;
    }

    @Override
    public final void run() {
        ComponentHelper componentHelper = this.pendingTask.helper;
        Context context = componentHelper.getContext();
        this.pendingTask.helper.checkOnWorkerThread();
        ComponentHelper.onServiceDisconnected(componentHelper, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
