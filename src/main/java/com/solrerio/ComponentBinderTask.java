package com.solrerio;

import android.content.ComponentName;

/**
 * Passes a component change on to the pending task's helper when run on its thread.
 */
public final class ComponentBinderTask implements Runnable {

    public final MeasurementServiceConnection pendingTask;
    public final ComponentName componentName;

    public ComponentBinderTask(MeasurementServiceConnection pendingTask, ComponentName componentName) {
        this.pendingTask = pendingTask;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        ComponentHelper.onServiceDisconnected(this.pendingTask.helper, this.componentName);
    }
}
