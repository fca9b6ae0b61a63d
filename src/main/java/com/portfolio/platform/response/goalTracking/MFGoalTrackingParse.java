package com.portfolio.platform.response.goalTracking;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Maps raw goal tracking fields onto a GoalTracking; unlike the response parse class, the unit and
 * period codes here are zero-based.
 */
public class MFGoalTrackingParse  {

    public boolean isActive;
    public boolean isDeleted;
    public int frequencyUnit;
    public int periodType;
    public int periodValue;
    public int target;
    public String objectId;
    public String name;
    public String owner;
    public List<int[]> goalPhases;
    public DateTime createdAt;
    public DateTime updatedAt;

    public MFGoalTrackingParse(String objectId, String owner, String name, int frequencyUnit, int target, int periodType,
                        int periodValue, List<int[]> goalPhases, boolean isActive, boolean isDeleted, DateTime createdAt,
                        DateTime updatedAt) {
        this.objectId = objectId;
        this.owner = owner;
        this.name = name;
        this.frequencyUnit = frequencyUnit;
        this.target = target;
        this.periodType = periodType;
        this.periodValue = periodValue;
        this.goalPhases = goalPhases;
        this.isActive = isActive;
        this.isDeleted = isDeleted;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public List<GoalPhase> getGoalPhases() {
        List<GoalPhase> toReturn = new ArrayList<>();
        // Each entry must hold at least two values, read as start and end; a null list throws
        // here.
        for(int[] phase: goalPhases) {
            // Start and end days are left empty and the last argument null; only the two numeric
            // values carry over.
            toReturn.add(new GoalPhase(phase[0], phase[1], "", "", null));
        }

        return toReturn;
    }

    public GoalTracking getGoalTracking() {
        Frequency fsl_frequency = Frequency.UNKNOWN;
        // 0 maps to DAILY and 1 to WEEKLY; any other code stays UNKNOWN.
        switch (frequencyUnit) {
            case 0:
                fsl_frequency = Frequency.DAILY;
                break;
            case 1:
                fsl_frequency = Frequency.WEEKLY;
                break;
        }
        PeriodType fsl_periodType = PeriodType.UNKNOWN;
        // 0 is DAY, 1 WEEK, 2 MONTH; anything else stays UNKNOWN.
        switch (periodType) {
            case 0:
                fsl_periodType = PeriodType.DAY;
                break;
            case 1:
                fsl_periodType = PeriodType.WEEK;
                break;
            case 2:
                fsl_periodType = PeriodType.MONTH;
                break;
        }

        GoalTracking toReturn = new GoalTracking();
        toReturn.setServerId(objectId);
        toReturn.setName(name);
        toReturn.setFrequency(fsl_frequency);
        toReturn.setTarget(target);
        toReturn.setPeriodType(fsl_periodType);
        toReturn.setPeriodValue(periodValue);
        // Active wins over deleted when both flags are set.
        if(isActive)
            toReturn.setStatus(GoalStatus.ACTIVE);
        else if(isDeleted)
            toReturn.setStatus(GoalStatus.REMOVED);
        else // neither active nor deleted
            toReturn.setStatus(GoalStatus.INACTIVE);
        // Both timestamps must be non-null or this throws.
        toReturn.setCreatedAt(createdAt.getMillis());
        toReturn.setUpdatedAt(updatedAt.getMillis());

        return toReturn;
    }
}
