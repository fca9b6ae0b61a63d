package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

/**
 * Loads the active goal from the repository and reports it through the use case callback.
 */
public class GetActiveGoalUseCase extends UseCase<UseCase.RequestValues, GetActiveGoalUseCase.GoalResponse, UseCase.ErrorValue> {
    public GoalsRepository goalsRepository;

    public static final class GoalResponse implements UseCase.ResponseValue {
        public final GoalTracking goalTracking;

        public GoalResponse(GoalTracking goalTracking) {
            Preconditions.checkNotNull(goalTracking, "goal cannot be null!");
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return this.goalTracking;
        }
    }

    public GetActiveGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d("GetActiveGoal", "executeUseCase");
        // Exactly one of the two callbacks reports the outcome; no-data becomes an error with a
        // null payload.
        this.goalsRepository.getActiveGoal(new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onDataNotAvailable() {
                MFLogger.d("GetActiveGoal", "onError");
                GetActiveGoalUseCase.this.getUseCaseCallback().onError(null);
            }

            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                // The goal is dereferenced here before GoalResponse's null check, so a null goal
                // fails on this line.
                MFLogger.d("GetActiveGoal", "onSuccess - goalId: " + goalTracking.getId());
                GetActiveGoalUseCase.this.getUseCaseCallback().onSuccess(new GoalResponse(goalTracking));
            }
        });
    }
}
