// Stand-in for Play Services measurement's service (measurement not served): keeps the events
// and conditional properties handed to it on this device, sending nothing.
package com.solrerio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The measurement service: one engine, reached as service, handler, client, worker or scheduler.
 */
public final class DataManager {
    public final Engine engine = new Engine();

    public static Engine getService(DataManager manager) {
        return manager.engine;
    }

    public static Engine getHandler(DataManager manager) {
        return manager.engine;
    }

    public static Engine getClient(DataManager manager) {
        return manager.engine;
    }

    public static Engine getWorker(DataManager manager) {
        return manager.engine;
    }

    public static Engine getScheduler(DataManager manager) {
        return manager.engine;
    }

    /**
     * The event as the app's service keeps it: one without a time (0) gets the present time.
     */
    public EventRecord prepareEvent(EventRecord event, AppInfoParcel app) {
        return event.timestamp == 0 ? new EventRecord(event, System.currentTimeMillis()) : event;
    }

    /**
     * Runs the work handed to it once initialized; keeps what it is given in its store.
     */
    public static final class Engine {
        public final Store store = new Store();
        public volatile boolean initialized;

        public void ensureInitialized() {
            this.initialized = true;
        }

        public void ensureReady() {
            ensureInitialized();
        }

        public void prepare() {
            ensureInitialized();
        }

        public void start() {
            ensureInitialized();
        }

        private void checkInitialized() {
            if (!this.initialized) {
                throw new IllegalStateException("Measurement engine used before it was initialized");
            }
        }

        public void execute(Command2 command) {
            checkInitialized();
            this.store.put(command.appId, command);
        }

        public void execute(Command2 command, RequestCallback callback) {
            execute(command);
            callback.onStored(command);
        }

        public void execute(TaskEvent task) {
            checkInitialized();
            task.run(this);
        }

        public void handleEvent(EventRecord event, String appId) {
            checkInitialized();
            this.store.handle(event, appId);
        }

        public void sendEvent(EventRecord event, AppInfoParcel app) {
            handleEvent(event, app.appId);
        }

        public Store getStore() {
            return this.store;
        }

        public Store getStorage() {
            return this.store;
        }
    }

    /**
     * Events and conditional properties by app key.
     */
    public static final class Store {
        public final Map<String, List<Object>> records = new HashMap<>();

        public synchronized void put(String key, Object record) {
            List<Object> list = this.records.get(key);
            if (list == null) {
                list = new ArrayList<>();
                this.records.put(key, list);
            }
            list.add(record);
        }

        public void handle(EventRecord event, String key) {
            put(key, event);
        }

        /**
         * The records of the key from the given origin (any for null) whose names start with the
         * prefix (any for null or empty).
         */
        public synchronized List<Object> query(String key, String origin, String prefix) {
            List<Object> found = new ArrayList<>();
            List<Object> list = this.records.get(key);
            if (list == null) {
                return found;
            }
            for (Object record : list) {
                String recordOrigin;
                String name;
                if (record instanceof EventRecord) {
                    recordOrigin = ((EventRecord) record).origin;
                    name = ((EventRecord) record).name;
                } else {
                    Command2 command = (Command2) record;
                    recordOrigin = command.origin;
                    name = command.property == null ? null : command.property.name;
                }
                boolean sameOrigin = origin == null || origin.equals(recordOrigin);
                boolean named = prefix == null || prefix.isEmpty() || (name != null && name.startsWith(prefix));
                if (sameOrigin && named) {
                    found.add(record);
                }
            }
            return found;
        }
    }
}
