// Stand-in for Play Services measurement's session host (measurement not served): keeps the time
// of the last activity handed to it and ends the session when its timer fires.
package com.solrerio;

/**
 * A session opened by activity timestamps and closed by a timer tick.
 */
public class TaskHost {
    public volatile long lastActivityTime;
    public volatile boolean sessionActive;

    public static void processTimestamp(TaskHost host, long timestamp) {
        host.lastActivityTime = timestamp;
        host.sessionActive = true;
    }

    public static void handleTick(TaskHost host) {
        host.sessionActive = false;
    }
}
