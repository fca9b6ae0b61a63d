// Stand-in for the crash reporter's entry point (the crash reporting SDK is not served): keeps the
// user identifier and the keys a crash report would carry.
package com.solrerio;

import java.util.HashMap;
import java.util.Map;

/**
 * The crash reporter; core holds what a report is tagged with.
 */
public class CrashReportingKit {
    private static final CrashReportingKit INSTANCE = new CrashReportingKit();
    public final Core core = new Core();

    public static CrashReportingKit getInstance() {
        return INSTANCE;
    }

    /** The values a crash report would be tagged with. */
    public static class Core {
        public String userIdentifier;
        public final Map<String, String> keys = new HashMap<>();

        /** Sets the user identifier. */
        public synchronized void setUserIdentifier(String userId) {
            this.userIdentifier = userId;
        }

        /** Sets a key and its value. */
        public synchronized void setString(String key, String value) {
            keys.put(key, value);
        }
    }
}
