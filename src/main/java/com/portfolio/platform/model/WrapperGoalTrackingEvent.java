package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;

/**
 * Pairs a goal tracking event with the id of the goal it belongs to; both fields stay public and
 * can be reassigned.
 */
public class WrapperGoalTrackingEvent {
    public GoalTrackingEvent goalTrackingEvent;
    public long goalTrackingId;

    public WrapperGoalTrackingEvent(GoalTrackingEvent goalTrackingEvent, long goalTrackingId) {
        this.goalTrackingEvent = goalTrackingEvent;
        this.goalTrackingId = goalTrackingId;
    }

    public GoalTrackingEvent getGoalTrackingEvent() {
        return this.goalTrackingEvent;
    }

    public long getGoalTrackingId() {
        return this.goalTrackingId;
    }
}
