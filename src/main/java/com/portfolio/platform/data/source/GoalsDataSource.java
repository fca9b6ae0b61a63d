/*
 * Goal-tracking contract in two styles. Most operations answer through callbacks: reads report
 * onDataNotAvailable, and putGoal, updateGoal and endGoal share PutGoalCallback, which returns the
 * tracking together with its phases. getGoalPhaseList is the only synchronous query, and
 * deleteAllGoals and generateData report nothing back.
 */
package com.portfolio.platform.data.source;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;

import java.util.List;

/**
 * Where goal trackings and their phases are read from and saved to (local store or the API).
 */
public interface GoalsDataSource {

    interface LoadGoalsCallback {
        void onGoalsLoaded(List<GoalTracking> goals);

        void onDataNotAvailable();
    }

    interface GetGoalCallback {
        void onGoalLoaded(GoalTracking goal);

        void onDataNotAvailable();
    }

    interface PutGoalCallback {
        void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases);

        void onPutGoalError();
    }

    interface ResumeGoalCallback {
        void onResumeGoalFinished();
    }

    interface DeleteGoalCallback {
        void onDeleteGoalFinished();
    }

    void getGoals(LoadGoalsCallback callback);

    void getActiveGoal(GetGoalCallback callback);

    /**
     * Looks a goal up by uid, frequency and target together; the answer comes through
     * GetGoalCallback.
     */
    void getGoal(String uid, Frequency frequency, int target, GetGoalCallback callback);

    void putGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback);

    void updateGoal(GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback);

    /**
     * Unlike the other writes, this one also takes a device id.
     */
    void endGoal(String deviceId, GoalTracking goalTracking, List<GoalPhase> goalPhases, PutGoalCallback callback);

    /**
     * Resume and delete callbacks signal only that the call finished, with no error path.
     */
    void resumeGoal(GoalTracking goalTracking, ResumeGoalCallback callback);

    void deleteGoalTracking(GoalTracking goalTracking, DeleteGoalCallback callback);

    void deleteAllGoals();

    void generateData();

    List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking);
}
