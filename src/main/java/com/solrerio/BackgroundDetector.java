package com.solrerio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reports going to the background five seconds after a check is scheduled, unless it is cancelled
 * first.
 */
public class BackgroundDetector {
    public final List<BackgroundListener> listeners = new ArrayList<>();
    public volatile boolean foreground = true;
    public final ScheduledExecutorService executor;
    public final AtomicReference<ScheduledFuture<?>> pendingCheck = new AtomicReference<>();
    /**
     * Starts true, so no check can be scheduled until cancelBackgroundCheck has cleared it.
     */
    public boolean scheduled = true;

    public interface BackgroundListener {
        void onBackground();
    }

    public BackgroundDetector(ScheduledExecutorService backgroundExecutor) {
        this.executor = backgroundExecutor;
    }

    public static void dispatchBackground(BackgroundDetector detector) {
        detector.notifyListeners();
    }

    public void scheduleBackgroundCheck() {
        // Scheduling needs the foreground flag and no check already armed, so repeated calls arm
        // at most one timer.
        if (this.foreground && !this.scheduled) {
            this.scheduled = true;
            try {
                // compareAndSet keeps an existing pending future; a second schedule would not be
                // tracked for cancellation.
                this.pendingCheck.compareAndSet(null, this.executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before dispatch so a later cancel does not try to cancel a
                        // finished task.
                        BackgroundDetector.this.pendingCheck.set(null);
                        BackgroundDetector.dispatchBackground(BackgroundDetector.this);
                    }
                }, 5000, TimeUnit.MILLISECONDS));
            } catch (RejectedExecutionException e) {
                KitFactory.getLogger().error("Answers", "Failed to schedule background detector", e);
            }
        }
    }

    public void cancelBackgroundCheck() {
        this.scheduled = false;
        ScheduledFuture<?> task = this.pendingCheck.getAndSet(null);
        if (task != null) {
            // false lets a check that is already running finish its listener callbacks.
            task.cancel(false);
        }
    }

    public void setForeground(boolean nextIsForeground) {
        this.foreground = nextIsForeground;
    }

    public final void notifyListeners() {
        for (BackgroundListener listener : this.listeners) {
            listener.onBackground();
        }
    }

    public void addListener(BackgroundListener listener) {
        this.listeners.add(listener);
    }
}
