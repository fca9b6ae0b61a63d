package com.solrerio;

import android.content.Context;

/**
 * Exposes application-wide context, logging and task execution services.
 */
public interface AppComponent4 {
    Context getContext();

    Logger getLogger();

    MeasurementScheduler getExecutor();

    Clock getPreferences();

    ThreadUtils getTaskScheduler();

    void ensureInitialized();
}
