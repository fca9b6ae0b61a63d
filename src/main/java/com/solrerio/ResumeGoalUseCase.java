package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

/**
 * Resumes a goal in two steps: it loads the goal by id, then asks the repository to resume it.
 * Each step reports through the use case callback.
 */
public class ResumeGoalUseCase extends UseCase<ResumeGoalUseCase.RequestValues, ResumeGoalUseCase.ResponseValues, ResumeGoalUseCase.Failure> {
    public static final String TAG = "com.solrerio.hk1";
    public GoalsRepository goalsRepository;

    public static final class Failure implements UseCase.ErrorValue {
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final long goalId;
        public final String serialNumber;

        /**
         * serialNumber must be non-null; a null value fails here, at construction.
         */
        public RequestValues(long goalId, String serialNumber) {
            Preconditions2.checkNotNullWithMessage(Long.valueOf(goalId), "goalId cannot be null!");
            this.goalId = goalId;
            Preconditions2.checkNotNullWithMessage(serialNumber, "serialNumber cannot be null!");
            this.serialNumber = serialNumber;
        }

        public long getGoalId() {
            return this.goalId;
        }

        public String getSerialNumber() {
            return this.serialNumber;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
    }

    public ResumeGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    /**
     * A static bridge that lets the load callback call resumeGoal on the outer instance.
     */
    public static void resumeGoalFor(ResumeGoalUseCase resumeGoalUseCase, GoalTracking goalTracking, String serialNumber) {
        resumeGoalUseCase.resumeGoal(goalTracking, serialNumber);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void executeUseCase(RequestValues resumeGoalRequest) {
        // If no goal exists for the id, the callback gets onError(null) and no resume is
        // attempted.
        this.goalsRepository.getGoal(resumeGoalRequest.getGoalId(), new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onDataNotAvailable() {
                MFLogger.d(ResumeGoalUseCase.getTag(), "resumeGoalTracking - Error - goalTracking = NULL");
                ResumeGoalUseCase.this.getUseCaseCallback().onError(null);
            }

            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                // Status becomes ACTIVE on the loaded object before the repository is asked to
                // resume it.
                goalTracking.setStatus(GoalStatus.ACTIVE);
                ResumeGoalUseCase.resumeGoalFor(ResumeGoalUseCase.this, goalTracking, resumeGoalRequest.getSerialNumber());
            }
        });
    }

    public final void resumeGoal(GoalTracking goalTracking, String serialNumber) {
        // Success is reported only from onResumeGoalFinished; this callback has no error path.
        this.goalsRepository.resumeGoal(goalTracking, new GoalsDataSource.ResumeGoalCallback() {
            @Override
            public void onResumeGoalFinished() {
                ResumeGoalUseCase.this.getUseCaseCallback().onSuccess(new ResponseValues());
                MFLogger.d(ResumeGoalUseCase.getTag(), "resumeGoalTracking - Success");
            }
        });
    }
}
