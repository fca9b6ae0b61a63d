package com.solrerio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Weibo SDK's analytics: events are recorded on the device and never sent.
 */
public final class TrackingClient {
    /** One recorded event. */
    public static final class Event {
        public final String page;
        public final String eventId;
        public final Map<String, String> properties;

        Event(String page, String eventId, Map<String, String> properties) {
            this.page = page;
            this.eventId = eventId;
            this.properties = properties;
        }
    }

    private static final TrackingClient INSTANCE = new TrackingClient();
    private final List<Event> events = new ArrayList<>();

    private TrackingClient() {
    }

    public static TrackingClient getInstance() {
        return INSTANCE;
    }

    public synchronized void trackEvent(String page, String eventId, Map<String, String> properties) {
        Map<String, String> copy = properties != null ? new HashMap<>(properties) : Collections.<String, String>emptyMap();
        events.add(new Event(page, eventId, copy));
    }

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
