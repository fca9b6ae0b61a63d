package com.solrerio;

import android.content.Context;

/**
 * Stand-in for the analytics service's event queue: it opens the local event store.
 */
public final class EventDispatcher {
    private static EventDispatcher instance;
    public final Context context;

    private EventDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized EventDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new EventDispatcher(context);
        }
        return instance;
    }

    public void initialize() {
        if (context != null) {
            StatStore.init(context);
        }
    }
}
