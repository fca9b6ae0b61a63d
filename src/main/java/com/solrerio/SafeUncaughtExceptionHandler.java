package com.solrerio;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets the listener record a crash, then always hands the crash to the default handler.
 */
public class SafeUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final boolean forceReport;
    public final AtomicBoolean handling;
    public final CrashListener listener;
    public final SettingsProvider settingsProvider;

    public interface CrashListener {
        void onCrash(SettingsProvider settingsProvider, Thread thread, Throwable throwable, boolean forceReport);
    }

    public interface SettingsProvider {
        CrashReportSettings getSettings();
    }

    public SafeUncaughtExceptionHandler(CrashListener listener, SettingsProvider settingsProvider, boolean forceReport, Thread.UncaughtExceptionHandler defaultHandler) {
        this.listener = listener;
        this.settingsProvider = settingsProvider;
        this.forceReport = forceReport;
        this.defaultHandler = defaultHandler;
        this.handling = new AtomicBoolean(false);
    }

    public boolean isHandling() {
        return this.handling.get();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Stays true through the listener and the default handler, so other threads can see
        // through isHandling that a crash is in progress.
        this.handling.set(true);
        try {
            this.listener.onCrash(this.settingsProvider, thread, ex, this.forceReport);
        } catch (Exception e) {
            KitFactory.getLogger().error("CrashlyticsCore", "An error occurred in the uncaught exception handler", e);
        } finally {
            KitFactory.getLogger().log("CrashlyticsCore", "Crashlytics completed exception processing. Invoking default exception handler.");
            // In finally so the default handler runs even when the listener throws.
            this.defaultHandler.uncaughtException(thread, ex);
            this.handling.set(false);
        }
    }
}
