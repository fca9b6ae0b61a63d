package com.solrerio;

public abstract class PriorityRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // run the work at background priority
        android.os.Process.setThreadPriority(10);
        execute();
    }

    public abstract void execute();
}
