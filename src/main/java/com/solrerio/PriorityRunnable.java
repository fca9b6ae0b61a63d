package com.solrerio;

public abstract class PriorityRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // run the work at background priority
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    public abstract void execute();
}
