/*
 * Holds a device's streaming settings as two plain public ints with no logic; callers fill and
 * read them directly.
 */
package com.evlaria.ble.shine;

/**
 * How a device streams its button events: how many mapped event packets it sends and the
 * connection heartbeat interval (ms).
 */
public class ShineStreamingConfiguration {
    public int mNumberOfMappedEventPackets;
    public int mConnectionHeartbeatInterval;
}
