/*
 * Holds three values given at construction and returns two of them on request; each provide method
 * returns the same instance every time.
 */
package com.solrerio;

/**
 * Supplies the new goal's detail screen, the user id and the device id to its presenter.
 */
public class GoalAddPresenterModule {
    /**
     * Returned as is, so every presenter built from this module talks to this same view.
     */
    public final GoalAddDetailViewContract view;
    public final String userId;
    public final String deviceId;

    public GoalAddPresenterModule(GoalAddDetailViewContract view, String userId, String deviceId) {
        this.view = view;
        this.userId = userId;
        this.deviceId = deviceId;
    }

    public GoalAddDetailViewContract provideView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }
}
