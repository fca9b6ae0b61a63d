package com.portfolio.platform.data.source;

import com.solrerio.Preconditions2;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.local.GoalsLocalDataSource;
import com.portfolio.platform.data.source.remote.GoalsRemoteDataSource;

import java.util.List;

/**
 * Concrete implementation to load goal tracking datasource as a cache.
 */
public class GoalsRepository implements GoalsDataSource {
    /**
     * The fully qualified class name, used as the log tag.
     */
    public static final String TAG = GoalsRepository.class.getName();

    public final GoalsDataSource mGoalsRemoteDataSource;

    public final GoalsDataSource mGoalsLocalDataSource;

    /**
     * Never read or written in this class.
     */
    public boolean mCacheIsDirty = false;

    /**
     * Only read here, never filled, so lookups fall through to the local source unless another
     * caller assigns it.
     */
    public List<GoalTracking> mCachedGoals;

    public GoalsRepository(@Remote GoalsDataSource goalsRemoteDataSource,
                           @Local GoalsDataSource goalsLocalDataSource) {
        mGoalsRemoteDataSource = goalsRemoteDataSource;
        mGoalsLocalDataSource = goalsLocalDataSource;
    }


    @Override
    public void getGoals(final LoadGoalsCallback callback) {
    }

    /**
     * Serves the first cached goal whose status is ACTIVE; with no cache, an empty cache or no
     * active entry, the local source answers.
     */
    @Override
    public void getActiveGoal(final GetGoalCallback callback) {
        MFLogger.d(TAG, "getActiveGoal");
        Preconditions2.checkNotNull(callback);

        // A null or empty cache skips straight to the local lookup.
        if(mCachedGoals != null && !mCachedGoals.isEmpty()) {
            for(GoalTracking goalTracking : mCachedGoals) {
                if(goalTracking.getStatus() == GoalStatus.ACTIVE) {
                    callback.onGoalLoaded(goalTracking);
                    return;
                }
            }
        }
        mGoalsLocalDataSource.getActiveGoal(callback);
    }

    @Override
    public void getGoal(String uid, Frequency frequencyUnit, int target, final GetGoalCallback callback) {
        MFLogger.d(TAG, "getGoal - name: " + uid + " - frequencyUnit: " + frequencyUnit + " - target: " + target);
        Preconditions2.checkNotNull(uid);
        Preconditions2.checkNotNull(frequencyUnit);
        Preconditions2.checkNotNull(callback);

        if(mCachedGoals != null && !mCachedGoals.isEmpty()) {
            for(GoalTracking goalTracking : mCachedGoals) {
                // Frequency is compared by identity, which holds for enum constants.
                if(uid.equals(goalTracking.getName()) && frequencyUnit == goalTracking.getFrequency() &&
                        target == goalTracking.getTarget()) {
                    callback.onGoalLoaded(goalTracking);
                    return;
                }
            }
        }
        mGoalsLocalDataSource.getGoal(uid, frequencyUnit, target, callback);
    }

    /**
     * Casts to the concrete local type, so this overload fails if a different local data source is
     * injected.
     */
    public void getGoal(final long id, final GetGoalCallback callback){
        ((GoalsLocalDataSource)mGoalsLocalDataSource).getGoal(id, callback);
    }

    /**
     * Remote first: the goal reaches local storage only after the remote put succeeds, and a
     * remote error goes to the caller without a local write.
     */
    @Override
    public void putGoal(final GoalTracking goalTracking, final List<GoalPhase> goalPhases,
                        final PutGoalCallback callback) {

        mGoalsRemoteDataSource.putGoal(goalTracking, goalPhases, new PutGoalCallback() {
            @Override
            public void onPutGoalError() {
                callback.onPutGoalError();
            }

            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                // Stores what the remote returned, not the original arguments.
                mGoalsLocalDataSource.putGoal(goalTracking, goalPhases, callback);
            }
        });
    }

    /**
     * Local first, then remote; only the remote result reaches the caller.
     */
    @Override
    public void resumeGoal(final GoalTracking goalTracking, final ResumeGoalCallback callback) {
        mGoalsLocalDataSource.resumeGoal(goalTracking, new ResumeGoalCallback() {
            @Override
            public void onResumeGoalFinished() {
                MFLogger.d(TAG, "onResumeGoalSuccess");
                mGoalsRemoteDataSource.resumeGoal(goalTracking, callback);
            }

        });
    }

    @Override
    public void endGoal(final String deviceId, final GoalTracking goalTracking, final List<GoalPhase> goalPhases, final PutGoalCallback callback) {
        MFLogger.d(TAG, "endGoal() - deviceId = " + deviceId + " , goalTracking = " + goalTracking.getId());
        // Local first; on a local error the caller's callback receives the error and the remote
        // call is skipped.
        mGoalsLocalDataSource.endGoal(deviceId, goalTracking, goalPhases, new PutGoalCallback() {
            @Override
            public void onPutGoalError() {
                MFLogger.d(TAG, "endGoal() - onPutGoalError");
                callback.onPutGoalError();
            }

            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                MFLogger.d(TAG, "endGoal() - onPutGoalSuccess");
                mGoalsRemoteDataSource.endGoal(deviceId, goalTracking, goalPhases, callback);
            }

        });
    }


    @Override
    public void updateGoal(final GoalTracking goalTracking, final List<GoalPhase> goalPhases, final PutGoalCallback callback) {
        MFLogger.i(TAG, "Inside " + TAG + ".updateGoalTracking - id=" + goalTracking.getId() +
                ", name=" + goalTracking.getName() + ", frequency=" + goalTracking.getFrequency());
        // Same order as endGoal: a local failure is logged and reported to the caller.
        mGoalsLocalDataSource.updateGoal(goalTracking, goalPhases, new PutGoalCallback() {
            @Override
            public void onPutGoalError() {
                MFLogger.d(TAG, "updateGoal() - onPutGoalError");
                callback.onPutGoalError();
            }

            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhases) {
                MFLogger.d(TAG, "updateGoal() - onPutGoalSuccess");
                mGoalsRemoteDataSource.updateGoal(goalTracking, goalPhases, callback);
            }
        });
    }

    @Override
    public void deleteGoalTracking(final GoalTracking goalTracking, final DeleteGoalCallback callback) {
        // Remote deletion runs only once the local delete reports finished, and only the remote
        // result reaches the caller.
        mGoalsLocalDataSource.deleteGoalTracking(goalTracking, new DeleteGoalCallback() {
            @Override
            public void onDeleteGoalFinished() {
                MFLogger.d(TAG, "onDeleteGoalSuccess");
                mGoalsRemoteDataSource.deleteGoalTracking(goalTracking, callback);
            }
        });

    }

    @Override
    public void deleteAllGoals() {
    }

    @Override
    public void generateData() {
        mGoalsRemoteDataSource.generateData();
    }

    @Override
    public List<GoalPhase> getGoalPhaseList(GoalTracking goalTracking){
        return mGoalsLocalDataSource.getGoalPhaseList(goalTracking);
    }

    /**
     * Cast to the concrete local type; another local implementation would throw
     * ClassCastException.
     */
    public void updateTimestamp(GoalTracking goalTracking){
        ((GoalsLocalDataSource)mGoalsLocalDataSource).updateGoalTimestamp(goalTracking);
    }

    /**
     * Cast to the concrete remote type; another remote implementation would throw
     * ClassCastException.
     */
    public void executePendingRequest() {
        ((GoalsRemoteDataSource)mGoalsRemoteDataSource).executePendingRequest();
    }

    public void saveGoalSummary(GoalTrackingSummary goalSummary){
        ((GoalsLocalDataSource)mGoalsLocalDataSource).saveGoalTrackingSummary(goalSummary);
    }

}
