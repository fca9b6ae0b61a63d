package com.solrerio;

/**
 * Stand-in for the analytics service's crash handler: records the crash locally, then hands it
 * to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        TimerUtils.getErrorReporter().reportError(error);
        Thread.UncaughtExceptionHandler original = TimerUtils.getOriginalExceptionHandler();
        if (original != null) {
            original.uncaughtException(thread, error);
        }
    }
}
