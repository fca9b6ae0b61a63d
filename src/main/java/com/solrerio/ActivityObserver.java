/*
 * Ties one screen's event registration with the app to that screen's life. The constructor
 * registers the screen and adds this observer at once, and onActivityDestroyed undoes both, but
 * only for the same instance. The callbacks are registered application-wide, so every screen's
 * lifecycle reaches this observer; the identity check keeps another screen's destruction from
 * ending this registration.
 */
package com.solrerio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.portfolio.platform.PortfolioApp;

/**
 * Hands a screen the app's events (its OtaEventHandler methods) from its creation until it is
 * destroyed.
 */
public class ActivityObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * The screen whose destruction ends the registration; it is compared by reference, not with
     * equals.
     */
    public final Activity activity;

    public ActivityObserver(Activity activity) {
        this.activity = activity;
        PortfolioApp.registerEventReceiver(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            PortfolioApp.unregisterEventReceiver(activity);
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
