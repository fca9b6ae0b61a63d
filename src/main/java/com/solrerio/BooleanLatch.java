package com.solrerio;

public class BooleanLatch {
    public volatile boolean signaled;

    public synchronized void setSignaled(boolean shouldSignal) {
        if (shouldSignal) {
            signal();
        } else {
            reset();
        }
    }

    public synchronized void reset() {
        this.signaled = false;
    }

    /**
     * Notifies only on a false-to-true change, and notify wakes a single waiter, not all.
     */
    public synchronized void signal() {
        boolean wasSignaled = this.signaled;
        this.signaled = true;
        if (!wasSignaled) {
            notify();
        }
    }

    /**
     * Rechecks the flag after every wakeup.
     */
    public synchronized void await() throws InterruptedException {
        while (!this.signaled) {
            wait();
        }
    }
}
