// Stand-in for Play Services' AppMeasurement (measurement not served): keeps the events logged
// through it and its enabled flag on this device, sending nothing.
package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement entry point: one per process.
 */
public class AppMeasurement {
    public static volatile AppMeasurement instance;

    public final List<Bundle> loggedEvents = new ArrayList<>();
    public volatile boolean measurementEnabled = true;

    /**
     * The context is unused in this stub, while Play Services builds the measurement instance from
     * it.
     */
    public static AppMeasurement getInstance(Context context) {
        if (instance == null) {
            synchronized (AppMeasurement.class) {
                if (instance == null) {
                    instance = new AppMeasurement();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps one event, its origin and name in the bundle under "_o" and "_n", unless disabled.
     */
    public void logEventInternal(String origin, String name, Bundle params) {
        if (!this.measurementEnabled) {
            return;
        }
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("_o", origin);
        event.putString("_n", name);
        synchronized (this.loggedEvents) {
            this.loggedEvents.add(event);
        }
    }

    /**
     * Turns measurement on or off.
     */
    public void b(boolean enabled) {
        this.measurementEnabled = enabled;
    }

    /**
     * A user property set only when its condition is met.
     */
    public static class ConditionalUserProperty {
        public String mOrigin;
        public String mName;
    }
}
