/*
 * Gives every goal-tracking row a generated long id and a link to its goal, so goal phases and the
 * other records share one key and one parent column.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;

/**
 * Base of the rows that belong to one goal (its phases, events and summary): the id the database
 * generated for the row and the goal it belongs to.
 */
public abstract class BaseGoalTrackingRecord {
    /**
     * Assigned by the database when the row is created; 0 before that.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    protected long id;

    /**
     * Auto-refreshed, so reading a record also reads its goal.
     */
    @DatabaseField(columnName = "goalTracking", foreign = true, foreignAutoRefresh = true)
    protected GoalTracking goalTracking;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public GoalTracking getGoalTracking() {
        return goalTracking;
    }

    public void setGoalTracking(GoalTracking goalTracking) {
        this.goalTracking = goalTracking;
    }
}
