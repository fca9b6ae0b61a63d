package com.solrerio;

import java.util.TimerTask;

public class TimeoutTask extends TimerTask {
    public final StatPeriodTimer timer;

    public TimeoutTask(StatPeriodTimer timer) {
        this.timer = timer;
    }

    /**
     * Runs once: after the timeout is handled, the task cancels itself so it never fires again,
     * then calls setupPeriodTimer.
     */
    @Override
    public void run() {
        if (DebugFlags.isDebugEnabled()) {
            RemoteLogger.getInstance().log("TimerTask run");
        }
        TimerUtils.handleTimeout(this.timer.context);
        cancel();
        this.timer.setupPeriodTimer();
    }
}
