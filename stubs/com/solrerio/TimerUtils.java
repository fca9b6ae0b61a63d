package com.solrerio;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Stand-in for the analytics service (Tencent MTA is not served): events, pages, sessions and
 * errors are recorded on the device (StatStore) and never sent.
 */
public final class TimerUtils {
    private static final String TAG = "MtaSDK";

    /** The service's logger, writing to the device log. */
    public static final class StatLogger {
        public void info(Object message) {
            Log.i(TAG, String.valueOf(message));
        }

        public void d(Object message) {
            Log.d(TAG, String.valueOf(message));
        }

        public void warn(Object message) {
            Log.w(TAG, String.valueOf(message));
        }

        public void error(Object message) {
            if (message instanceof Throwable) {
                Log.e(TAG, "error", (Throwable) message);
            } else {
                Log.e(TAG, String.valueOf(message));
            }
        }
    }

    /** Records errors of the service itself. */
    public static final class ErrorReporter {
        public void reportError(Throwable error) {
            StatStore.record("error", String.valueOf(error));
        }
    }

    private static final StatLogger LOGGER = new StatLogger();
    private static final ErrorReporter ERROR_REPORTER = new ErrorReporter();
    private static Context context;
    private static Thread.UncaughtExceptionHandler originalExceptionHandler;
    private static boolean started;

    private TimerUtils() {
    }

    public static StatLogger getLogger() {
        return LOGGER;
    }

    public static ErrorReporter getErrorReporter() {
        return ERROR_REPORTER;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized void initialize(Context appContext) {
        if (appContext != null && context == null) {
            context = appContext.getApplicationContext();
            StatStore.init(context);
        }
    }

    public static void initialize(Context appContext, boolean force, StatCustomConfig config) {
        initialize(appContext);
    }

    public static synchronized void setOriginalExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        originalExceptionHandler = handler;
    }

    public static synchronized Thread.UncaughtExceptionHandler getOriginalExceptionHandler() {
        return originalExceptionHandler;
    }

    public static synchronized void startStatService(Context appContext, StatCustomConfig config) {
        initialize(appContext);
        started = true;
    }

    public static synchronized void stopStatService(Context appContext, StatCustomConfig config) {
        started = false;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    /** Records an event with a value; false when the event has no name. */
    public static boolean trackEvent(Context appContext, String event, String value, StatCustomConfig config) {
        if (event == null || event.length() == 0) {
            return false;
        }
        initialize(appContext);
        StatStore.record(event, value);
        return true;
    }

    public static void trackCustomEvent(Context appContext, String event, Properties properties, StatCustomConfig config) {
        trackEvent(appContext, event, properties != null ? properties.toString() : null, config);
    }

    public static void trackBeginPage(Context appContext, String page, StatCustomConfig config) {
        trackEvent(appContext, "page_begin", page, config);
    }

    public static void trackPause(Context appContext, String page, StatCustomConfig config) {
        trackEvent(appContext, "page_end", page, config);
    }

    public static void onResume(Context page) {
        trackBeginPage(page, StatUtils.getActivityName(page), null);
    }

    public static void onPause(Context page) {
        trackPause(page, StatUtils.getActivityName(page), null);
    }

    public static void reportError(Context appContext, Throwable error) {
        initialize(appContext);
        ERROR_REPORTER.reportError(error);
    }

    /** Nothing is sent: the recorded events stay on the device. */
    public static void sendPending(Context appContext, int maxCount) {
        initialize(appContext);
    }

    /** Nothing is sent when the report period ends. */
    public static void handleTimeout(Context appContext) {
        initialize(appContext);
    }
}
