package com.solrerio;

/**
 * Starts the data manager's scheduler, then runs one task on it.
 */
public final class ExecuteTaskRunnable implements Runnable {
    public final DataManager dataManager;
    public final TaskEvent taskEvent;

    public ExecuteTaskRunnable(DataManager dataManager, TaskEvent taskEvent) {
        this.dataManager = dataManager;
        this.taskEvent = taskEvent;
    }

    @Override
    public final void run() {
        // Start must come before execute for the task to be processed.
        DataManager.getScheduler(this.dataManager).start();
        DataManager.getScheduler(this.dataManager).execute(this.taskEvent);
    }
}
