package com.portfolio.platform.model;

import com.emporioarmani.connected.R;
import com.solrerio.ResourceHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.portfolio.platform.PortfolioApp;

import java.io.Serializable;

/**
 * Plain holder for a goal being set up; toGoalTracking() turns it into the library GoalTracking
 * with status ACTIVE.
 */
public class GoalModel implements Serializable {

    // Goal Types
    public static final int CUSTOM_GOAL = 0;
    public static final int EXERCISE_GOAL = 1;
    public static final int DRINK_WATER_GOAL = 2;
    public static final int READ_GOAL = 3;
    public static final int FLOSS_GOAL = 4;

    /**
     * NO_TIME_UNIT is -1, which matches no case in toGoalTracking(), so it maps to UNKNOWN
     * frequency and period type.
     */
    public static final int NO_TIME_UNIT = -1;
    public static final int NO_TIME_VALUE = 0;

    public String mGoalName;
    public int mGoalType;

    // How often (daily, weekly)
    public int mHowOftenTime;
    public int mHowOftenUnit;


    // For how long (days, weeks, months)
    public int mHowLongTime;
    public int mHowLongUnit;


    public int mGoalDaysActive;


    // Constructor
    public GoalModel() {}

    /**
     * Returns an empty string for CUSTOM_GOAL and for any unlisted type, so callers must supply
     * their own name for custom goals.
     */
    public static String getGoalTrackingNameFromType(int type) {
        String name = "";
        // The returned Resources object is discarded; the strings come from ResourceHelper below.
        PortfolioApp.getInstance().getResources();
        switch (type) {
            case DRINK_WATER_GOAL: {
                name = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_goal_drink_water);
                break;
            }
            case READ_GOAL: {
                name = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_goal_read);
                break;
            }
            case EXERCISE_GOAL: {
                name = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_goal_exercise);
                break;
            }
            case FLOSS_GOAL: {
                name = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_goal_floss);
                break;
            }
        }

        return name;
    }

    // Getters and Setters
    public int getGoalDaysActive() {
        return mGoalDaysActive;
    }

    public String getGoalName() {
        return mGoalName;
    }

    public int getGoalType() {
        return mGoalType;
    }

    public int getHowLongTime() {
        return mHowLongTime;
    }

    public int getHowLongUnit() {
        return mHowLongUnit;
    }

    public int getHowOftenTime() {
        return mHowOftenTime;
    }

    public int getHowOftenUnit() {
        return mHowOftenUnit;
    }

    public void setGoalDaysActive(int goalDaysActive) {
        mGoalDaysActive = goalDaysActive;
    }

    public void setGoalName(String goalName) {
        mGoalName = goalName;
    }

    public void setGoalType(int goalType) {
        mGoalType = goalType;
    }

    public void setHowLongTime(int howLongTime) {
        mHowLongTime = howLongTime;
    }

    public void setHowLongUnit(int howLongUnit) {
        mHowLongUnit = howLongUnit;
    }

    public void setHowOftenTime(int howOftenTime) {
        mHowOftenTime = howOftenTime;
    }

    public void setHowOftenUnit(int howOftenUnit) {
        mHowOftenUnit = howOftenUnit;
    }

    /**
     * Unit codes: how-often 0 is daily and 1 is weekly; how-long 0 is day, 1 is week and 2 is
     * month. Any other value becomes UNKNOWN, not an error.
     */
    public GoalTracking toGoalTracking() {

        String name = this.getGoalName();

        // The how-often count is passed as the target, e.g. 3 with unit 1 means three times
        // weekly.
        int target = this.mHowOftenTime;
        Frequency frequency;
        switch (mHowOftenUnit) {
            case 0: {
                frequency = Frequency.DAILY;
                break;
            }
            case 1: {
                frequency = Frequency.WEEKLY;
                break;
            }
            default: {
                frequency = Frequency.UNKNOWN;
                break;
            }
        }

        // The how-long count is the period length, e.g. 2 with unit 1 gives a period of two weeks.
        int periodValue = this.mHowLongTime;
        PeriodType periodType;
        switch (mHowLongUnit) {
            case 0: {
                periodType = PeriodType.DAY;
                break;
            }
            case 1: {
                periodType = PeriodType.WEEK;
                break;
            }
            case 2: {
                periodType = PeriodType.MONTH;
                break;
            }
            default: {
                periodType = PeriodType.UNKNOWN;
                break;
            }
        }
        GoalTracking goalTracking = new GoalTracking(name, frequency, target, periodType, periodValue, GoalStatus.ACTIVE);

        return goalTracking;
    }


}
