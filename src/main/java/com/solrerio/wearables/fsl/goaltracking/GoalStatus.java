/*
 * Goals are queried by it: getActiveGoalTracking matches ACTIVE, getOldedGoalTracking matches
 * INACTIVE.
 */
package com.solrerio.wearables.fsl.goaltracking;

/**
 * State of a tracked goal.
 */
public enum GoalStatus {
    ACTIVE,
    INACTIVE,
    REMOVED
}
