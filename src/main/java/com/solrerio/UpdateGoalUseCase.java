package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

import java.util.List;

public class UpdateGoalUseCase extends UseCase<UpdateGoalUseCase.RequestValues, UpdateGoalUseCase.ResponseValues,
UseCase.ErrorValue> {
    public final String tag = UpdateGoalUseCase.class.getSimpleName();

    public GoalsRepository goalsRepository;

    public UpdateGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(tag, "executeUseCase");
        // The currently stored phases are read first and sent along with the goal in the update.
        List<GoalPhase> goalPhaseList = goalsRepository.getGoalPhaseList(requestValues.getGoalTracking());
        goalsRepository.updateGoal(requestValues.getGoalTracking(), goalPhaseList, new GoalsDataSource.PutGoalCallback() {
            @Override
            public void onPutGoalError() {
                MFLogger.d(tag, "onPutGoalError");
                // Failure carries no ErrorValue, so callers receive null and learn only that the
                // put failed.
                getUseCaseCallback().onError(null);
            }

            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> goalPhaseList) {
                MFLogger.d(tag, "onPutGoalSuccess");
                // The timestamp is updated only after a successful put, and before success is
                // reported.
                goalsRepository.updateTimestamp(goalTracking);
                getUseCaseCallback().onSuccess(new ResponseValues(goalTracking));
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final GoalTracking goalTracking;

        public RequestValues(GoalTracking goalTracking) {
            // A null goal is rejected here, so getGoalTracking never returns null.
            Preconditions2.checkNotNullWithMessage(goalTracking, "goal cannot be null!");
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        public ResponseValues(GoalTracking goal) {
            // The goal is checked for null but not kept.
            Preconditions2.checkNotNullWithMessage(goal, "goal cannot be null!");
        }
    }
}
