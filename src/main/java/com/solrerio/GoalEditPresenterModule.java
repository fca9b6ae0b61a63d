/*
 * Holds four values fixed at construction and returns each unchanged from its provide method,
 * which is where the four GoalEditPresenterModule factories read them.
 */
package com.solrerio;

/**
 * Supplies the goal edit screen, the user id, the device id and the goal's id to its presenter.
 */
public class GoalEditPresenterModule {
    public final IGoalTrackingView view;
    public final String userId;
    public final String deviceId;
    public final long goalId;

    public GoalEditPresenterModule(IGoalTrackingView view, String userId, String deviceId, long goalId) {
        this.view = view;
        this.userId = userId;
        this.deviceId = deviceId;
        this.goalId = goalId;
    }

    public IGoalTrackingView provideView() {
        return view;
    }

    public String provideUserId() {
        return userId;
    }

    public String provideDeviceId() {
        return deviceId;
    }

    /**
     * Autoboxes the primitive goalId, so this never returns null and the goal id factory's null
     * check cannot fail.
     */
    public Long provideGoalId() {
        return goalId;
    }
}
