package com.portfolio.platform.model;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.io.Serializable;

/**
 * Flat public copy of a GoalTracking's fields, used to move it as a Serializable. These fields are
 * separate from any state held by the GoalTracking superclass.
 */
public class GoalTrackingSerialized extends GoalTracking implements Serializable {
    public long id;
    public int target;
    public Frequency frequency;
    public PeriodType periodType;
    public int periodValue;
    public long createAt;
    public long updateAt;
    public GoalStatus goalStatus;
    public String name;
    public String uri;
    public String serverId;

    /**
     * Returns null for null input. All eleven fields are read through getters, so a field added to
     * GoalTracking must be added here and in deserializeGoalTracking.
     */
    public static GoalTrackingSerialized serializeGoalTracking(GoalTracking goalTracking) {
        if (goalTracking == null) {
            return null;
        }

        GoalTrackingSerialized goalTrackingSerialized = new GoalTrackingSerialized();

        goalTrackingSerialized.name = goalTracking.getName();
        goalTrackingSerialized.frequency = goalTracking.getFrequency();
        goalTrackingSerialized.target = goalTracking.getTarget();
        goalTrackingSerialized.periodType = goalTracking.getPeriodType();
        goalTrackingSerialized.periodValue = goalTracking.getPeriodValue();
        goalTrackingSerialized.goalStatus = goalTracking.getStatus();
        goalTrackingSerialized.uri = goalTracking.getUri();
        goalTrackingSerialized.createAt = goalTracking.getCreatedAt();
        goalTrackingSerialized.id = goalTracking.getId();
        goalTrackingSerialized.serverId = goalTracking.getServerId();
        goalTrackingSerialized.updateAt = goalTracking.getUpdatedAt();

        return goalTrackingSerialized;
    }

    /**
     * Builds a plain GoalTracking, not this subclass, from the public fields; null input gives
     * null.
     */
    public static GoalTracking deserializeGoalTracking(GoalTrackingSerialized goalTrackingSerialized) {
        if (goalTrackingSerialized == null) {
            return null;
        }

        GoalTracking goalTracking = new GoalTracking();

        goalTracking.setName(goalTrackingSerialized.name);
        goalTracking.setFrequency(goalTrackingSerialized.frequency);
        goalTracking.setTarget(goalTrackingSerialized.target);
        goalTracking.setPeriodType(goalTrackingSerialized.periodType);
        goalTracking.setPeriodValue(goalTrackingSerialized.periodValue);
        goalTracking.setStatus(goalTrackingSerialized.goalStatus);
        goalTracking.setUri(goalTrackingSerialized.uri);
        goalTracking.setCreatedAt(goalTrackingSerialized.createAt);
        goalTracking.setId(goalTrackingSerialized.id);
        goalTracking.setServerId(goalTrackingSerialized.serverId);
        goalTracking.setUpdatedAt(goalTrackingSerialized.updateAt);

        return goalTracking;
    }
}
