package com.crashlytics.android.answers;

/**
 * Stand-in for an analytics session event of the crash-reporting SDK (not served); b is its
 * builder.
 */
public class SessionEvent {
    /** Builder of a session event. */
    public static class b {
    }
}
