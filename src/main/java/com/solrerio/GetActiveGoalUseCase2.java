package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

/**
 * Takes no request data; the repository alone decides which goal is active.
 */
public class GetActiveGoalUseCase2 extends UseCase<UseCase.RequestValues, GetActiveGoalUseCase2.ResponseValue,
        UseCase.ErrorValue> {

    public GoalsRepository goalsRepository;

    public GetActiveGoalUseCase2(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d("GetActiveGoal", "executeUseCase");
        goalsRepository.getActiveGoal(new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onDataNotAvailable() {
                MFLogger.d("GetActiveGoal", "onError");
                // Missing data is reported as an error with no ErrorValue.
                getUseCaseCallback().onError(null);
            }

            @Override
            public void onGoalLoaded(GoalTracking goal) {
                // A null goal would throw here from getId() before ResponseValue's own null check
                // runs.
                MFLogger.d("GetActiveGoal", "onSuccess - goalId: " + goal.getId());
                getUseCaseCallback().onSuccess(new ResponseValue(goal));
            }
        });
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        public final GoalTracking goalTracking;

        public ResponseValue(GoalTracking goalTracking) {
            // Rejects null so getGoalTracking never returns null.
            Preconditions2.checkNotNullWithMessage(goalTracking, "goal cannot be null!");
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }
}
