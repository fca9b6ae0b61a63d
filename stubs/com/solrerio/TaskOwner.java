// Stand-in for Play Services measurement's core (measurement not served): one per process,
// giving out the AppMeasurement and running the work posted to it, sending nothing.
package com.solrerio;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * The measurement core.
 */
public final class TaskOwner {
    public static volatile TaskOwner instance;

    public final AppMeasurement appMeasurement;
    public int pendingTasks;

    public TaskOwner(AppMeasurement appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    /**
     * The one core; the first call's data-collection default, when given, switches measurement.
     */
    public static TaskOwner getInstance(Context context, MeasurementParams params) {
        if (instance == null) {
            synchronized (TaskOwner.class) {
                if (instance == null) {
                    AppMeasurement measurement = AppMeasurement.getInstance(context);
                    if (params != null && params.dataCollectionDefaultEnabled != null) {
                        measurement.b(params.dataCollectionDefaultEnabled);
                    }
                    instance = new TaskOwner(measurement);
                }
            }
        }
        return instance;
    }

    public AppMeasurement getAppMeasurement() {
        return this.appMeasurement;
    }

    public static void runTask(TaskOwner owner, Task2 task) {
        synchronized (owner) {
            owner.pendingTasks++;
        }
        task.run(owner);
    }

    public synchronized void notifyTaskDone() {
        this.pendingTasks--;
    }
}
