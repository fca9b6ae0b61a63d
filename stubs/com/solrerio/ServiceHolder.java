// Stand-in for Play Services measurement's frontend (measurement not served): keeps the data
// collection flags, logged events and conditional user properties on this device.
package com.solrerio;

import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the measurement service; the tasks of the frontend run against it.
 */
public class ServiceHolder {
    public final Service service = new Service();
    public volatile boolean value;
    public int dataCollectionChanges;

    public static void setValue(ServiceHolder holder, boolean value) {
        holder.value = value;
    }

    public static void onDataCollectionStateChanged(ServiceHolder holder) {
        synchronized (holder) {
            holder.dataCollectionChanges++;
        }
    }

    /**
     * Keeps one event with its name, origin and time in the service, unless collection is off.
     */
    public static void sendEvent(ServiceHolder holder, String origin, String name, long timestamp, Bundle params,
            boolean firstFlag, boolean secondFlag, boolean thirdFlag, String extra) {
        if (!holder.service.isDataCollectionEnabled()) {
            return;
        }
        synchronized (holder.service.events) {
            // The three flags and extra are ignored, and the event stays in this in-memory list;
            // real measurement hands logged events on for storage and upload.
            holder.service.events.add(new EventRecord(name, new StringKeyMap(params == null ? new Bundle() : new Bundle(params)), origin, timestamp));
        }
    }

    public static void setUserProperty(ServiceHolder holder, AppMeasurement.ConditionalUserProperty property) {
        synchronized (holder.service.worker.properties) {
            holder.service.worker.properties.add(property);
        }
    }

    /**
     * The measurement service state.
     */
    public static class Service {
        public final List<EventRecord> events = new ArrayList<>();
        public final Logger logger = new Logger("FA");
        public final Worker worker = new Worker();
        public volatile Boolean dataCollectionEnabled;
        public volatile boolean defaultDataCollectionEnabled = true;

        public boolean isDataCollectionEnabled() {
            Boolean enabled = this.dataCollectionEnabled;
            return enabled == null ? this.defaultDataCollectionEnabled : enabled;
        }

        public boolean isDefaultDataCollectionEnabled() {
            return this.defaultDataCollectionEnabled;
        }

        public void setDefaultDataCollectionEnabled(boolean enabled) {
            this.defaultDataCollectionEnabled = enabled;
        }

        public Logger getLogger() {
            return this.logger;
        }

        public Worker getWorker() {
            return this.worker;
        }
    }

    /**
     * Keeps the conditional user properties set through the frontend.
     */
    public static class Worker {
        public final List<AppMeasurement.ConditionalUserProperty> properties = new ArrayList<>();

        /**
         * Sets the reference to the properties of the given origin whose names start with the
         * prefix (all of them for a null or empty prefix), then wakes its waiters.
         */
        public void fetchInto(AtomicReference reference, String appId, String origin, String prefix) {
            List<AppMeasurement.ConditionalUserProperty> found = new ArrayList<>();
            synchronized (this.properties) {
                for (AppMeasurement.ConditionalUserProperty property : this.properties) {
                    boolean sameOrigin = origin == null || origin.equals(property.mOrigin);
                    boolean named = prefix == null || prefix.isEmpty() || (property.mName != null && property.mName.startsWith(prefix));
                    if (sameOrigin && named) {
                        found.add(property);
                    }
                }
            }
            synchronized (reference) {
                reference.set(found);
                reference.notifyAll();
            }
        }
    }
}
