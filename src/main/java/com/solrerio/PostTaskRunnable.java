package com.solrerio;

public final class PostTaskRunnable implements Runnable {
    public final TaskOwner owner;
    public final Task2 task;

    public PostTaskRunnable(TaskOwner owner, Task2 task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // The task runs first; the owner is told the task is done only after it returns.
        TaskOwner.runTask(this.owner, this.task);
        this.owner.notifyTaskDone();
    }
}
