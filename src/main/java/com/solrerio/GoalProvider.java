/*
 * Holds the detail screen, goal id and device id fixed at construction and returns each unchanged.
 */
package com.solrerio;

/**
 * Supplies a past goal's detail screen, the goal's id and the active device id to its presenter.
 */
public class GoalProvider {
    public final GoalTrackingView view;
    public final long goalId;
    public final String deviceId;

    public GoalProvider(GoalTrackingView view, long goalId, String deviceId) {
        this.view = view;
        this.goalId = goalId;
        this.deviceId = deviceId;
    }

    public GoalTrackingView provideGoalTrackingView() {
        return view;
    }

    /**
     * Autoboxes goalId, so the Long returned is never null.
     */
    public Long provideLong() {
        return goalId;
    }

    public String provideDeviceId() {
        return deviceId;
    }
}
