// Stand-in for Play Services' measurement user attribute (measurement not served): a named value
// set at a time by an origin.
package com.solrerio;

/**
 * A user attribute: its name, when it was set, its value and who set it.
 */
public final class UserAttribute {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserAttribute(String origin, String name, long timestamp, Object value) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
