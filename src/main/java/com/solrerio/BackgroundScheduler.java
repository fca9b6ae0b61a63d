package com.solrerio;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * single-thread scheduler, created on first getInstance; tasks it rejects are dropped without an
 * error
 */
public final class BackgroundScheduler extends ScheduledThreadPoolExecutor {

    public static final class InstanceHolder {
        public static final BackgroundScheduler INSTANCE = new BackgroundScheduler();

        public static BackgroundScheduler getInstance() {
            return INSTANCE;
        }
    }

    public static BackgroundScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    public BackgroundScheduler() {
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }
}
