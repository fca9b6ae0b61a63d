// Stand-in for Play Services measurement's log argument (measurement not served): marks an app id
// handed to the measurement log.
package com.solrerio;

/**
 * An app id as a log argument; a null id stays null, so the log leaves it out.
 */
public final class LogArgument {
    public final String value;

    public LogArgument(String value) {
        this.value = value;
    }

    public static Object wrap(String value) {
        return value == null ? null : new LogArgument(value);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
