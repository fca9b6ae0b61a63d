// Stand-in for the crash reporter's entry point (the crash reporting SDK is not served): keeps the
// user identifier and the keys a crash report would carry.
package com.solrerio;

import java.util.HashMap;
import java.util.Map;

/**
 * The crash reporter; g holds what a report is tagged with.
 */
public class pp {
    private static final pp INSTANCE = new pp();
    public final Core g = new Core();

    public static pp o() {
        return INSTANCE;
    }

    /** The values a crash report would be tagged with. */
    public static class Core {
        public String userIdentifier;
        public final Map<String, String> keys = new HashMap<>();

        /** Sets the user identifier. */
        public synchronized void b(String userId) {
            this.userIdentifier = userId;
        }

        /** Sets a key and its value. */
        public synchronized void a(String key, String value) {
            keys.put(key, value);
        }
    }
}
