package com.solrerio;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the analytics service's event store: the events recorded on this device, in
 * order, as "name=value".
 */
public final class StatStore {
    private static final List<String> EVENTS = new ArrayList<>();
    private static Context context;

    private StatStore() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static synchronized void record(String name, String value) {
        EVENTS.add(name + "=" + value);
    }

    public static synchronized List<String> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }
}
