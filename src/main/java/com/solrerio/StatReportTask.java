package com.solrerio;

import android.content.Context;

/**
 * Dispatches the report for one id. No Throwable escapes run(): each one is logged and reported
 * instead.
 */
public final class StatReportTask implements Runnable {
    public final Context context;
    public final int id;

    public StatReportTask(Context context, int id) {
        this.context = context;
        this.id = id;
    }

    @Override
    public final void run() {
        // TimerUtils is initialised before dispatching, on every run.
        try {
            TimerUtils.initialize(this.context);
            ReportDispatcher.getInstance(this.context).dispatch(this.id);
        } catch (Throwable th) {
            TimerUtils.getLogger().error(th);
            TimerUtils.reportError(this.context, th);
        }
    }
}
