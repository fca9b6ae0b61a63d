package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

/**
 * GoalTracking plus two flags used for notification settings.
 */
public class GoalNotificationModel extends GoalTracking {
    public boolean isDailyStepGoal;
    public boolean isCheckedToDoNotification;

    public boolean isCheckedToDoNotification() {
        return this.isCheckedToDoNotification;
    }

    public boolean isDailyStepGoal() {
        return this.isDailyStepGoal;
    }

    public void setIsCheckedToDoNotification(boolean isCheckedToDoNotification) {
        this.isCheckedToDoNotification = isCheckedToDoNotification;
    }

    public void setIsDailyStepGoal(boolean isDailyStepGoal) {
        this.isDailyStepGoal = isDailyStepGoal;
    }

    /**
     * Only the name and frequency are copied from goalTracking; target, period, status and ids
     * keep the defaults of a fresh instance. A null goalTracking still yields a model carrying the
     * two flags.
     */
    public static GoalNotificationModel create(GoalTracking goalTracking, boolean isDailyStepGoal, boolean isCheckedToDoNotification) {
        GoalNotificationModel goalNotificationModel = new GoalNotificationModel();
        goalNotificationModel.setIsDailyStepGoal(isDailyStepGoal);
        goalNotificationModel.setIsCheckedToDoNotification(isCheckedToDoNotification);
        if (goalTracking != null) {
            goalNotificationModel.setName(goalTracking.getName());
            goalNotificationModel.setFrequency(goalTracking.getFrequency());
        }
        return goalNotificationModel;
    }
}
