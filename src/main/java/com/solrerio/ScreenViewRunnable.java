package com.solrerio;

import android.os.Bundle;

/**
 * Logs an optional forced screen view for the screen held by the controller, then a "_vs" event
 * when the new screen differs from the previous one.
 */
public final class ScreenViewRunnable implements Runnable {
    public final AnalyticsController controller;
    public final boolean forceScreenView;
    public final ScreenInfo previousScreen;
    public final ScreenInfo currentScreen;

    public ScreenViewRunnable(AnalyticsController controller, boolean forceScreenView,
                       ScreenInfo previousScreen, ScreenInfo currentScreen) {
        this.controller = controller;
        this.forceScreenView = forceScreenView;
        this.previousScreen = previousScreen;
        this.currentScreen = currentScreen;
    }

    @Override public final void run() {
        boolean shouldForce;
        if (controller.getSettings().isTrackingEnabled(controller.getAppInfo().getPackageName())) {
            // Both branches log the forced view; only the tracking-enabled branch keeps
            // shouldForce true for the duration step below.
            shouldForce = forceScreenView && controller.currentScreen != null;
            if (shouldForce) AnalyticsController.logScreenView(controller, controller.currentScreen, true);
        } else {
            shouldForce = forceScreenView && controller.currentScreen != null;
            if (shouldForce) AnalyticsController.logScreenView(controller, controller.currentScreen, true);
            shouldForce = false;
        }

        // A null previous screen always counts as a change, so the first screen is logged.
        boolean changed = previousScreen == null ||
                previousScreen.screenId != currentScreen.screenId ||
                !ObjectUtils.equal(previousScreen.screenClass, currentScreen.screenClass) ||
                !ObjectUtils.equal(previousScreen.screenName, currentScreen.screenName);

        if (changed) {
            Bundle params = new Bundle();
            AnalyticsController.putScreenInfo(currentScreen, params, true);

            // Attach the previous screen's name, class and id.
            if (previousScreen != null) {
                if (previousScreen.screenName != null) {
                    params.putString("_pn", previousScreen.screenName);
                }
                params.putString("_pc", previousScreen.screenClass);
                params.putLong("_pi", previousScreen.screenId);
            }

            // Session duration is attached only when tracking is enabled and a forced view was
            // logged, and only if it is positive.
            if (controller.getSettings().isTrackingEnabled(controller.getAppInfo().getPackageName()) && shouldForce) {
                long duration = controller.getSession().getDuration();
                if (duration > 0) {
                    controller.getSessionHelper().addDuration(params, duration);
                }
            }

            controller.getFirebase().logEvent("auto", "_vs", params);
        }
        // The controller's screen is updated even when no event was logged.
        controller.currentScreen = currentScreen;
        controller.getTracker().onScreenChanged(currentScreen);
    }
}
