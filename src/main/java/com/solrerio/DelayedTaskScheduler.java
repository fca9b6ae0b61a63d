package com.solrerio;

import android.os.Handler;

/**
 * Posts one shared tick runnable on the main-thread handler; subclasses supply the work in onTick.
 */
public abstract class DelayedTaskScheduler {
    /**
     * Volatile so the double-checked lazy creation in getHandler publishes the handler to every
     * thread.
     */
    public static volatile Handler mainHandler;
    public final AppComponent4 appComponent;
    public volatile long lastPostTime;
    public final Runnable tickRunnable;

    public abstract void onTick();

    public DelayedTaskScheduler(AppComponent4 appComponent) {
        Preconditions.checkNotNull(appComponent);
        this.appComponent = appComponent;
        this.tickRunnable = new DeferredCompletionRunnable(this, appComponent);
    }

    public final void postDelayed2(long j) {
        // Cancelling first keeps at most one pending tick and resets the scheduled marker.
        cancel();
        // A negative delay only cancels and leaves nothing scheduled.
        if (j >= 0) {
            // A nonzero time marks the scheduler as scheduled; zero means idle.
            this.lastPostTime = this.appComponent.getPreferences().now();
            // postDelayed returns false when the looper cannot accept the message, so the failure
            // is only logged.
            if (!getHandler().postDelayed(this.tickRunnable, j)) {
                this.appComponent.getLogger().warning().logWithArg("Failed to schedule delayed post. time", Long.valueOf(j));
            }
        }
    }

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        Handler handler;
        // Checked again under the class lock so that only one handler is ever created, even when
        // several instances race.
        synchronized (DelayedTaskScheduler.class) {
            if (mainHandler == null) {
                mainHandler = new LooperHandler(this.appComponent.getContext().getMainLooper());
            }
            handler = mainHandler;
        }
        return handler;
    }

    public final boolean isScheduled() {
        return this.lastPostTime != 0;
    }

    /**
     * Clears the marker before removing the callback, so isScheduled reports false at once.
     */
    public final void cancel() {
        this.lastPostTime = 0;
        getHandler().removeCallbacks(this.tickRunnable);
    }

    /**
     * Static accessor that clears the marker; the long argument is ignored and the result is
     * always 0.
     */
    public static long resetLastPostTime(DelayedTaskScheduler scheduler, long j) {
        scheduler.lastPostTime = 0;
        return 0;
    }
}
