package com.solrerio;

import android.content.Context;

import com.tencent.wxop.stat.StatReportStrategy;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide singleton that schedules a one-shot report when the report strategy is PERIOD.
 */
public class StatPeriodTimer {
    public Timer timer = null;
    public volatile static StatPeriodTimer instance = null;
    public Context context = null;

    public StatPeriodTimer(Context context) {
        // Only the application context is kept, so the singleton does not hold an Activity.
        this.context = context.getApplicationContext();
        // A non-daemon timer thread keeps running until the timer is cancelled.
        timer = new Timer(false);
    }

    public static StatPeriodTimer getInstance(Context context) {
        // Double-checked locking. The volatile field makes sure other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (StatPeriodTimer.class) {
                if (instance == null) {
                    instance = new StatPeriodTimer(context);
                }
            }
        }
        return instance;
    }

    public void setupPeriodTimer() {
        if (DebugFlags.getReportStrategy() == StatReportStrategy.PERIOD) {
            // Converts minutes to milliseconds; for example, 30 minutes gives 1,800,000 ms. The
            // product is int arithmetic before it is widened to long.
            long delay = DebugFlags.getSendPeriodMinutes() * 60 * 1000;
            if (DebugFlags.isDebugEnabled()) {
                TimerUtils.getLogger().info("setupPeriodTimer delay:" + delay);
            }
            scheduleTask(new TimeoutTask(this), delay);
        }
    }

    public void scheduleTask(TimerTask task, long delay) {
        if (timer != null) {
            if (DebugFlags.isDebugEnabled()) {
                TimerUtils.getLogger().info("setupPeriodTimer schedule delay:" + delay);
            }
            // This schedules a single run, not a repeating one, so each later period must be
            // scheduled again.
            timer.schedule(task, delay);
        } else {
            if (DebugFlags.isDebugEnabled()) {
                TimerUtils.getLogger().warn("setupPeriodTimer schedule timer == null");
            }
        }
    }
}
