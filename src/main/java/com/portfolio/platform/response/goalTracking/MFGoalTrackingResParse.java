package com.portfolio.platform.response.goalTracking;

import android.text.TextUtils;

import com.solrerio.DateHelper2;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Goal tracking record exchanged with the server, where unit and period codes are one-based and
 * times are in seconds.
 */
public class MFGoalTrackingResParse implements Serializable {
    public String action;

    public String objectId;

    public String owner;

    public String name;

    public int frequencyUnit;

    public int target;

    public int periodType;

    public int periodValue;

    public long startedAt;

    public long endedAt;

    public List<MFGoalPhaseParse> goalPhases;

    public String uri;

    public boolean isActive;

    public boolean isDeleted;

    public DateTime createdAt;

    public DateTime updatedAt;

    public MFGoalTrackingResParse(String objectId, String owner, String name, int frequencyUnit, int target,
                                  int periodType, int periodValue, List<MFGoalPhaseParse> goalPhases, boolean isActive,
                                  boolean isDeleted, DateTime createdAt, DateTime updatedAt, long startedAt,
                                  long endedAt) {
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
        this.startedAt = startedAt;
        this.endedAt = endedAt;
    }

    public MFGoalTrackingResParse(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
        // Divisor between stored milliseconds and the seconds sent in this record, 1000.
        long millisPerSecond = TimeUnit.SECONDS.toMillis(1L);

        this.objectId = goalTracking.getServerId();
        this.name = goalTracking.getName();
        // Shifts the zero-based enum values to the one-based codes; for example 0 becomes 1.
        this.frequencyUnit = goalTracking.getFrequency().getValue() + 1;
        this.target = goalTracking.getTarget();
        this.periodType = goalTracking.getPeriodType().getValue() + 1;
        this.periodValue = goalTracking.getPeriodValue();
        this.isActive = (goalTracking.getStatus() == GoalStatus.ACTIVE);
        // Integer division drops sub-second parts: 1500 ms becomes 1.
        this.startedAt = goalTracking.getCreatedAt() / millisPerSecond;

        this.goalPhases = new ArrayList<>();

        if (goalPhases != null) {
            // The end time is taken from the first phase only, not the last.
            if (!goalPhases.isEmpty()) this.endedAt = goalPhases.get(0).getEndDate() / millisPerSecond;
            for (GoalPhase goalPhase : goalPhases) {
                this.goalPhases.add(new MFGoalPhaseParse(goalPhase.getStartDate() / millisPerSecond, goalPhase.getEndDate() / millisPerSecond,
                        goalPhase.getStartDay(), goalPhase.getEndDay()));
            }
        }

        // An inactive goal with no recorded end gets closed now, with one phase spanning its whole
        // life and no day strings.
        if (!this.isActive && this.endedAt == 0) {
            this.endedAt = System.currentTimeMillis() / millisPerSecond;
            this.goalPhases.add(new MFGoalPhaseParse(this.startedAt, this.endedAt, null, null));
        }

        this.uri = goalTracking.getUri();
    }

    public GoalTracking getGoalTracking() {
        // server values are one-based
        Frequency fsl_frequency = Frequency.UNKNOWN;
        // Undoes the one-based shift, so code 1 is DAILY and 2 is WEEKLY; 0 or unknown codes stay
        // UNKNOWN.
        switch (this.frequencyUnit - 1) {
            case 0:
                fsl_frequency = Frequency.DAILY;
                break;
            case 1:
                fsl_frequency = Frequency.WEEKLY;
                break;
        }
        PeriodType fsl_periodType = PeriodType.UNKNOWN;
        switch (this.periodType - 1) {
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

        // Deleted goals come back as INACTIVE here; isDeleted is not consulted.
        GoalStatus goalStatus;
        if (isActive) {
            goalStatus = GoalStatus.ACTIVE;
        } else {
            goalStatus = GoalStatus.INACTIVE;
        }

        GoalTracking goalTracking = new GoalTracking(name, fsl_frequency, target, fsl_periodType, periodValue, goalStatus);
        goalTracking.setServerId(this.objectId);
        // Requires both dates to be set, as after parsing a server response; the constructor
        // taking a GoalTracking never sets them.
        goalTracking.setCreatedAt(this.createdAt.getMillis());
        goalTracking.setUpdatedAt(this.updatedAt.getMillis());

        return goalTracking;
    }

    public List<GoalPhase> getGoalPhases() {
        List<GoalPhase> toReturn = new ArrayList<>();

        long millisPerSecond = TimeUnit.SECONDS.toMillis(1L);

        // Throws if goalPhases is null.
        for (MFGoalPhaseParse mfGoalPhase : goalPhases) {
            long startDate = mfGoalPhase.getStartAt() * millisPerSecond;
            long endDate = mfGoalPhase.getEndAt() * millisPerSecond;
            String startDay = mfGoalPhase.getStartDay();
            String endDay = mfGoalPhase.getEndDay();
            // A missing start day is derived from the start time in the device's current time
            // zone.
            if (TextUtils.isEmpty(startDay)) {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(startDate);
                startDay = DateHelper2.formatDate(now.getTime());
            }

            // An end day is only derived when an end time exists, so an open phase with endAt 0
            // keeps an empty end day.
            if (TextUtils.isEmpty(endDay) && endDate > 0) {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(endDate);
                endDay = DateHelper2.formatDate(now.getTime());
            }

            // Times go back to milliseconds: 1 second becomes 1000.
            GoalPhase goalPhase = new GoalPhase(mfGoalPhase.getStartAt() * millisPerSecond, mfGoalPhase.getEndAt() * millisPerSecond, startDay, endDay, null);
            toReturn.add(goalPhase);
        }

        return toReturn;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFrequencyUnit() {
        return frequencyUnit;
    }

    public void setFrequencyUnit(int frequencyUnit) {
        this.frequencyUnit = frequencyUnit;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getPeriodType() {
        return periodType;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public int getPeriodValue() {
        return periodValue;
    }

    public void setPeriodValue(int periodValue) {
        this.periodValue = periodValue;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public List<MFGoalPhaseParse> getGoalPhasesParse() {
        return goalPhases;
    }

    public void setGoalPhases(List<MFGoalPhaseParse> goalPhases) {
        this.goalPhases = goalPhases;
    }

    public String getUri() {
        return uri;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }
}
