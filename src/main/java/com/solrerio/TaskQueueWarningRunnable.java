package com.solrerio;

/**
 * Delayed callback that logs a warning when tasks have been queued for a long time.
 */
public final class TaskQueueWarningRunnable extends DelayedTaskScheduler {
    public final ComponentHelper componentHelper;

    public TaskQueueWarningRunnable(ComponentHelper componentHelper, AppComponent4 appComponent) {
        super(appComponent);
        this.componentHelper = componentHelper;
    }

    @Override
    public final void onTick() {
        this.componentHelper.getLogger().warning().log("Tasks have been queued for a long time");
    }
}
