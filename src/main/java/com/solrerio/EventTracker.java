package com.solrerio;

import android.content.Context;

import java.util.Map;

public class EventTracker {
    public static void trackEvent(Object page, String eventId, Map<String, String> properties) {
        if (page == null) {
            Logger2.error("WBAgent", "unexpected null page or activity in onEvent");
        } else if (eventId == null) {
            Logger2.error("WBAgent", "unexpected null eventId in onEvent");
        } else {
            if (page instanceof Context) {
                page = ((Context) page).getClass().getName();
            }
            TrackingClient.getInstance().trackEvent((String) page, eventId, properties);
        }
    }
}
