package com.solrerio;

/**
 * Logs named events, optionally with a value, plus bundle extras.
 */
public interface AnalyticsLogger {
    void logEvent(java.lang.String eventName, android.os.Bundle bundle);

    void logEventWithValue(java.lang.String eventName, java.lang.String value, android.os.Bundle bundle);
}
