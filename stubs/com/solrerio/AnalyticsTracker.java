// Stand-in for the app's analytics reporter (the analytics service is not reachable here): records
// the screens and events it is told about, only while the user allows analytics.
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens and events the app reports; the user's consent (setEnabled) is kept across starts.
 */
public class AnalyticsTracker {
    private static final String PREFS = "analytics";
    private static final String KEY_ENABLED = "enabled";
    public static AnalyticsTracker instance;

    public final SharedPreferences preferences;
    public final List<String> screens = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    public AnalyticsTracker(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public boolean isAnalyticsEnabled() {
        return preferences.getBoolean(KEY_ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public synchronized void logScreen(String screen) {
        if (isAnalyticsEnabled()) {
            screens.add(screen);
        }
    }

    public void trackScreen(String screen) {
        logScreen(screen);
    }

    public synchronized void logEvent(String event) {
        if (isAnalyticsEnabled()) {
            events.add(event);
        }
    }

    public void trackEvent(String event) {
        logEvent(event);
    }

    public void sendEvent(String event) {
        logEvent(event);
    }
}
