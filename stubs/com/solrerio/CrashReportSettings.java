package com.solrerio;

/**
 * Stand-in for the crash-reporting settings a SafeUncaughtExceptionHandler hands on.
 */
public class CrashReportSettings {
}
