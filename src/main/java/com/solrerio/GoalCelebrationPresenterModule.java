/*
 * Holds the view and device id given at construction and returns each unchanged; the module's two
 * provider factories read them through these methods.
 */
package com.solrerio;

/**
 * Supplies the goal celebration screen and the active device id to its presenter.
 */
public class GoalCelebrationPresenterModule {
    public final GoalCelebrationView view;
    public final String deviceId;

    public GoalCelebrationPresenterModule(GoalCelebrationView view, String deviceId) {
        this.view = view;
        this.deviceId = deviceId;
    }

    public GoalCelebrationView provideView() {
        return view;
    }

    public String provideDeviceId() {
        return deviceId;
    }
}
