package com.solrerio;

public class SessionRunnable implements Runnable {
    public final StatManager manager;
    public final int eventType;

    public SessionRunnable(StatManager manager, int event) {
        this.manager = manager;
        this.eventType = event;
    }

    @Override
    public void run() {
        // Handles the same event first with true, then with false, always in that order.
        StatManager.handleEvent(this.manager, this.eventType, true);
        StatManager.handleEvent(this.manager, this.eventType, false);
    }
}
