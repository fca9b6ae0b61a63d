package com.solrerio;

import android.content.Context;

import com.tencent.wxop.stat.StatReportStrategy;

public final class AppInitTask implements Runnable {
    public final Context context;

    public AppInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        EventDispatcher.getInstance(TimerUtils.getContext()).initialize();
        RemoteLogger.setup(this.context, true);
        StatStore.init(this.context);
        NetworkMonitor.init(this.context);
        // The current default handler must be saved before CrashHandler replaces it. In the other
        // order, the saved handler would be CrashHandler itself.
        TimerUtils.setOriginalExceptionHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        // Pending events are sent at init only under the APP_LAUNCH strategy.
        if (DebugFlags.getReportStrategy() == StatReportStrategy.APP_LAUNCH) {
            TimerUtils.sendPending(this.context, -1);
        }
        if (DebugFlags.isDebugEnabled()) {
            TimerUtils.getLogger().info("Init MTA StatService success.");
        }
    }
}
