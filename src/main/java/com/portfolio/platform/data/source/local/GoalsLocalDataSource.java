package com.portfolio.platform.data.source.local;

import com.solrerio.AppDataProvider;
import com.solrerio.DateHelper2;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Persists goals, phases and summaries through the GoalTrackingProvider fetched from AppComponent3
 * on each call.
 */
public class GoalsLocalDataSource implements GoalsDataSource {
    public static String TAG;
    public static final SimpleDateFormat mSimpleDateFormat;
    public static final long ONE_MINUTE = 60000;

    static {
        TAG = GoalsLocalDataSource.class.getSimpleName();
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    }

    public static void updateGoalTrackingToBeActive(GoalTracking goalTracking, GoalTrackingProvider provider) {
        provider.setGoalTrackingStatus(goalTracking.getUri(), GoalStatus.ACTIVE);
    }

    private GoalPhase getLastGoalPhaseOfGoalTracking(long goalTrackingId) {
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        // Index 0 is taken as the last phase, so the provider's list order matters; an empty list
        // throws rather than returning null.
        return repo.getGoalPhases(goalTrackingId).get(0);
    }

    /**
     * True only when a period end date exists and the comparison date falls before the end of that
     * day.
     */
    public static boolean isGoalTrackingEndDateAfterToday(GoalTracking goalTracking) {
        Date goalTrackingEndDate = GoalTrackingHelper.getPeriodEndDate(goalTracking);
        if (goalTrackingEndDate == null) {
            return false;
        }
        goalTrackingEndDate = DateHelper2.getEndOfDay(goalTrackingEndDate);
        Date todayDate = new Date();
        // For weekly goals the comparison uses six days after this week's first day instead of
        // now, so the goal must run past the whole current week.
        if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.getTime();
            calendar.add(Calendar.DATE, 6);
            todayDate = calendar.getTime();
        }
        return todayDate.before(goalTrackingEndDate);
    }

    public void saveGoalTrackingSummary(GoalTrackingSummary summary) {
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        repo.saveGoalTrackingSummary(summary);
    }

    public void updateGoalTimestamp(GoalTracking newGoal) {
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        // Throws if no stored goal has this server id; only updatedAt is set on the fetched object
        // before it is saved.
        GoalTracking storedGoal = repo.getGoalTrackingByServerId(newGoal.getServerId());
        storedGoal.setUpdatedAt(newGoal.getUpdatedAt());
        repo.saveGoalTracking(storedGoal);
    }

    public static void updateGoalTrackingToBeActive(GoalTracking goalTracking) {
        updateGoalTrackingToBeActive(goalTracking, AppDataProvider.getInstance().getGoalTrackingProvider());
    }

    /**
     * Clears the last phase's end and resets the period to UNKNOWN/0 so the goal no longer ends;
     * nothing changes if there is no phase.
     */
    private void updateGoalTrackingToBeInfiniteAndActive(GoalTracking goalTracking) {
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        GoalPhase lastGoalPhase = getLastGoalPhaseOfGoalTracking(goalTracking.getId());
        if (lastGoalPhase != null) {
            // Order matters: the phase is saved before the goal is marked ACTIVE and saved.
            lastGoalPhase.setEndDate(0);
            lastGoalPhase.setEndDay("");
            repo.saveGoalPhase(lastGoalPhase);
            goalTracking.setPeriodType(PeriodType.UNKNOWN);
            goalTracking.setPeriodValue(0);
            goalTracking.setStatus(GoalStatus.ACTIVE);
            repo.saveGoalTracking(goalTracking);
        }
    }

    @Override
    public void updateGoal(GoalTracking newGoal, List<GoalPhase> goalPhaseList, PutGoalCallback callback) {
        MFLogger.d(TAG, "updateGoal");
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        // Only the goal row is saved; goalPhaseList is passed to the callback but not stored.
        repo.saveGoalTracking(newGoal);
        callback.onPutGoalSuccess(newGoal, goalPhaseList);
    }

    @Override
    public void putGoal(GoalTracking goal, List<GoalPhase> goalPhases, PutGoalCallback callback) {
        MFLogger.d(TAG, "putGoal");
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        repo.saveGoalTracking(goal);
        // Each phase is linked to the goal before saving, so the goal is saved first.
        for (GoalPhase goalPhase : goalPhases) {
            goalPhase.setGoalTracking(goal);
            repo.saveGoalPhase(goalPhase);
        }
        callback.onPutGoalSuccess(goal, goalPhases);
    }

    @Override
    public void endGoal(String endDay, GoalTracking goalTracking, List<GoalPhase> goalPhaseList, PutGoalCallback callback) {
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        // Only the first phase in the list is saved; others are passed to the callback unchanged.
        GoalPhase lastGoalPhase = goalPhaseList.get(0);
        repo.saveGoalPhase(lastGoalPhase);
        repo.saveGoalTracking(goalTracking);
        MFLogger.i(TAG, "Inside " + TAG + ".endGoalTracking - [goal: id=" + goalTracking.getId() + ", serverId=" + goalTracking.getServerId() + ", name=" + goalTracking.getName() + ", frequency=" + goalTracking.getTarget() + "(" + goalTracking.getFrequency() + ")]");
        callback.onPutGoalSuccess(goalTracking, goalPhaseList);
    }

    @Override
    public void resumeGoal(GoalTracking goalTracking, ResumeGoalCallback callback) {
        MFLogger.i(TAG, "Inside " + TAG + ".resumeGoalTracking - id=" + goalTracking.getId() + ", name=" + goalTracking.getName() + ", frequency=" + goalTracking.getFrequency() + ", status=" + goalTracking.getStatus() + "perido=" + goalTracking.getPeriodType());
        GoalTrackingProvider repo = AppDataProvider.getInstance().getGoalTrackingProvider();
        // The new phase starts one minute before now.
        long currentTime = System.currentTimeMillis() - ONE_MINUTE;
        GoalPhase goalPhase = new GoalPhase();
        goalPhase.setStartDate(currentTime);
        goalPhase.setStartDay(DateHelper2.getDayString(currentTime));
        goalPhase.setGoalTracking(goalTracking);
        repo.saveGoalPhase(goalPhase);
        // A period value of 0 means no period limit, so the goal is simply reactivated; an expired
        // limited goal becomes unlimited.
        if (isGoalTrackingEndDateAfterToday(goalTracking) || goalTracking.getPeriodValue() == 0) {
            updateGoalTrackingToBeActive(goalTracking, repo);
        } else {
            updateGoalTrackingToBeInfiniteAndActive(goalTracking);
        }
        // The stored summary for this goal is removed after resuming.
        repo.deleteGoalTrackingSummary(goalTracking.getId());
        callback.onResumeGoalFinished();
    }

    @Override
    public void getActiveGoal(GetGoalCallback callback) {
        GoalTrackingProvider provider = AppDataProvider.getInstance().getGoalTrackingProvider();
        GoalTracking goalTracking = provider.getActiveGoalTracking();
        if (goalTracking != null) {
            callback.onGoalLoaded(goalTracking);
        } else {
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void deleteAllGoals() {
    }

    @Override
    public void generateData() {
    }

    @Override
    public void getGoal(String goalId, Frequency frequency, int target, GetGoalCallback callback) {
        GoalTrackingProvider provider = AppDataProvider.getInstance().getGoalTrackingProvider();
        GoalTracking goalTracking = provider.getGoalTracking(goalId, frequency, target);
        if (goalTracking != null) {
            callback.onGoalLoaded(goalTracking);
        } else {
            callback.onDataNotAvailable();
        }
    }

    /**
     * Lookup by local id rather than by server id, frequency and target.
     */
    public void getGoal(long goalId, GetGoalCallback callback) {
        GoalTrackingProvider provider = AppDataProvider.getInstance().getGoalTrackingProvider();
        GoalTracking goalTracking = provider.getGoalTracking(goalId);
        if (goalTracking != null) {
            callback.onGoalLoaded(goalTracking);
        } else {
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void deleteGoalTracking(GoalTracking goalTracking, DeleteGoalCallback callback) {
        AppDataProvider.getInstance().getGoalTrackingProvider().disposeGoalTrackingFromDB(goalTracking.getId());
        callback.onDeleteGoalFinished();
    }

    @Override
    public List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking) {
        return AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
    }

    @Override
    public void getGoals(LoadGoalsCallback callback) {
    }
}
