/*
 * Keeps one process-wide map from device serial to ownership result, created lazily on the first
 * getInstance call. Every method synchronizes on that one instance, so puts, lookups and clears
 * from different threads do not interleave.
 */
package com.portfolio.platform.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers, for each watch seen in a scan, who owns it by the server's ownership check; cleared
 * before each scan screen starts.
 */
public class OwnershipDeviceBox {
    public enum OwnerShip {
        None, MyOwn, OtherOwn
    }

    public static OwnershipDeviceBox INSTANCE;
    public final Map<String, OwnerShip> ownerships = new HashMap<>();

    public static synchronized OwnershipDeviceBox getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OwnershipDeviceBox();
        }
        return INSTANCE;
    }

    public synchronized void pushDeviceSerial(OwnerShip ownerShip, String serial) {
        // A later push for the same serial replaces the earlier result.
        ownerships.put(serial, ownerShip);
    }

    public synchronized boolean isOwnBy(OwnerShip ownerShip, String serial) {
        // A serial that was never pushed maps to null, which equals no OwnerShip value, so even
        // isOwnBy(None, serial) is false for it.
        return ownerships.get(serial) == ownerShip;
    }

    public synchronized void reset() {
        ownerships.clear();
    }
}
