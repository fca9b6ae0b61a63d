// Stand-in for Play Services measurement's screen service (measurement not served): keeps the
// current screen, the screen views and changes it is handed, and sends screen events to its logger.
package com.solrerio;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The screen service; it is also its own settings, session helper and screen tracker.
 */
public class AnalyticsController {
    public final Context context;
    public final EventLogger firebase;
    public final TimestampSource session;
    public final Set<String> trackedPackages = new HashSet<>();
    public final List<ScreenInfo> screenViews = new ArrayList<>();
    public final List<ScreenInfo> screenChanges = new ArrayList<>();
    public ScreenInfo currentScreen;

    public AnalyticsController(Context context, EventLogger firebase, TimestampSource session) {
        this.context = context;
        this.firebase = firebase;
        this.session = session;
    }

    public AnalyticsController getSettings() {
        return this;
    }

    public AnalyticsController getSessionHelper() {
        return this;
    }

    public AnalyticsController getTracker() {
        return this;
    }

    public Context getAppInfo() {
        return this.context;
    }

    public TimestampSource getSession() {
        return this.session;
    }

    public EventLogger getFirebase() {
        return this.firebase;
    }

    public boolean isTrackingEnabled(String packageName) {
        return this.trackedPackages.contains(packageName);
    }

    /**
     * Puts the session duration in the event parameters; the key is this stand-in's own.
     */
    public void addDuration(Bundle params, long duration) {
        params.putLong("_duration", duration);
    }

    public void onScreenChanged(ScreenInfo screen) {
        this.screenChanges.add(screen);
    }

    public static void logScreenView(AnalyticsController controller, ScreenInfo screen, boolean forced) {
        controller.screenViews.add(screen);
    }

    /**
     * Puts the screen's name, class and id in the bundle under "_sn", "_sc" and "_si" (as the
     * previous screen's go under "_pn", "_pc" and "_pi"), unless it holds a screen and not overwrite.
     */
    public static void putScreenInfo(ScreenInfo screen, Bundle params, boolean overwrite) {
        if (!overwrite && params.containsKey("_si")) {
            return;
        }
        if (screen.screenName != null) {
            params.putString("_sn", screen.screenName);
        }
        params.putString("_sc", screen.screenClass);
        params.putLong("_si", screen.screenId);
    }
}
