package com.solrerio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the crash-reporting SDK's entry point (Fabric is not served): keeps one instance
 * of each kit, made on first request, and the SDK's logger, which writes to the device log.
 * Nothing is sent anywhere.
 */
public final class KitFactory {
    /**
     * The SDK's logger. AndroidLogger writes it; the SDK's own classes call the short names.
     */
    public interface Logger {
        boolean isLoggable(String tag, int priority);

        void log(int priority, String tag, String content);

        void logDebug(String tag, String message);

        void logDebug(String tag, String message, Throwable throwable);

        void logError(String tag, String message);

        void logError(String tag, String message, Throwable throwable);

        void logInfo(String tag, String message);

        void logVerbose(String tag, String message);

        void logWarning(String tag, String message);

        void logWarning(String tag, String message, Throwable throwable);

        default void log(String tag, String message) {
            logDebug(tag, message);
        }

        default void debug(String tag, String message) {
            logDebug(tag, message);
        }

        default void e(String tag, String message) {
            logError(tag, message);
        }

        default void e(String tag, String message, Throwable throwable) {
            logError(tag, message, throwable);
        }

        default void error(String tag, String message, Throwable throwable) {
            logError(tag, message, throwable);
        }
    }

    private static final Map<Class<?>, Kit<?>> KITS = new HashMap<>();
    private static Logger logger = new AndroidLogger();
    private static Context context;

    private KitFactory() {
    }

    /** Hands the SDK the application context its kits use. */
    public static synchronized void with(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized Logger getLogger() {
        return logger;
    }

    /** Returns the kit of the given type, making it on first request. */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends Kit<?>> T getKit(Class<T> type) {
        // A kit of a type not yet known is made here through its no-argument constructor, unlike
        // Fabric, whose getKit gives only the kits handed to it at start-up.
        Kit<?> kit = KITS.get(type);
        if (kit == null) {
            try {
                kit = type.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot make kit " + type.getName(), e);
            }
            KITS.put(type, kit);
        }
        return (T) kit;
    }
}
