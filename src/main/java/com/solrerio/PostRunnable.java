package com.solrerio;

public final class PostRunnable implements Runnable {
    public final ErrorHandler target;
    public final Runnable task;

    public PostRunnable(TaskScheduler scheduler, ErrorHandler errorHandler, Runnable runnable) {
        this.target = errorHandler;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // The handler's hooks always run in this order around the task: before, run, after.
        this.target.beforeTask();
        this.target.runTask(this.task);
        this.target.afterTask();
    }
}
