package com.solrerio;

/**
 * Logs named events, optionally with a value, plus bundle extras.
 */
public interface AnalyticsLogger {
    void logEvent(java.lang.String str, android.os.Bundle bundle);

    void logEventWithValue(java.lang.String str, java.lang.String str2, android.os.Bundle bundle);
}
