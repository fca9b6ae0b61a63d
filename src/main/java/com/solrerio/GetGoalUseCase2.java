package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

/**
 * Loads one goal by id from the repository and reports it through the use-case callback. When no
 * data is available, the error callback receives null.
 */
public class GetGoalUseCase2 extends UseCase<GetGoalUseCase2.GoalParams, GetGoalUseCase2.GoalResult, UseCase.ErrorValue> {

    public final String logTag = GetGoalUseCase2.class.getSimpleName();

    public GoalsRepository goalsRepository;

    public GetGoalUseCase2(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(final GoalParams requestValues) {
        MFLogger.d(logTag, "executeUseCase");
        goalsRepository.getGoal(requestValues.getGoalId(), new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking goal) {
                // The goal is dereferenced here before GoalResult checks it, so a null goal throws
                // at this line rather than in the constructor.
                MFLogger.d(logTag, "onSuccess - goalId: " + goal.getId());
                GoalResult response = new GoalResult(goal);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(logTag, "onError");
                getUseCaseCallback().onError(null);
            }
        });
    }

    /**
     * Success value. The constructor rejects a null goal, so getGoal never returns null.
     */
    public static final class GoalResult implements UseCase.ResponseValue {
        public final GoalTracking goal;

        public GoalResult(GoalTracking goal) {
            Preconditions2.checkNotNullWithMessage(goal, "goal cannot be null!");
            this.goal = goal;
        }

        public GoalTracking getGoal() {
            return goal;
        }
    }

    public static final class GoalParams implements UseCase.RequestValues {
        public final long goalId;

        public GoalParams(long goalId) {
            Preconditions2.checkNotNullWithMessage(goalId, "goalId cannot be null!");
            this.goalId = goalId;
        }

        public long getGoalId() {
            return goalId;
        }
    }
}
