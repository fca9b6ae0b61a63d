// Stand-in for the crash reporter's analytics event logger interface (Fabric not served).
package com.solrerio;

import android.os.Bundle;

/**
 * Logs analytics events, with or without an origin.
 */
public interface EventLogger {
    void logEvent(String name, Bundle params);

    void logEvent(String origin, String name, Bundle params);
}
