package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

/**
 * Looks up a goal by name, frequency and value through the repository. The result arrives later
 * through the use case callback, not as a return value.
 */
public class GetGoalUseCase extends UseCase<GetGoalUseCase.RequestValues, GetGoalUseCase.ResponseValues, UseCase.ErrorValue> {
    public GoalsRepository goalsRepository;

    public GetGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d("GetGoal", "executeUseCase");
        this.goalsRepository.getGoal(requestValues.getGoalName(), requestValues.getFrequency(), requestValues.getGoalValue(), new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                // goalTracking is dereferenced here, so a null goal throws before onSuccess is
                // reached.
                MFLogger.d("GetGoal", "onSuccess - goalId: " + goalTracking.getId());
                getUseCaseCallback().onSuccess(new ResponseValues(goalTracking));
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d("GetGoal", "onError");
                // The repository gives no error value when data is missing, so onError always
                // receives null.
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final String goalName;
        public final Frequency frequency;
        public final int goalValue;

        /**
         * Name and frequency must be non-null. goalValue is stored as given, with no range check.
         */
        public RequestValues(String goalName, Frequency frequency, int goalValue) {
            this.goalName = Preconditions2.checkNotNullWithMessage(goalName, "name cannot be null!");
            this.frequency = Preconditions2.checkNotNullWithMessage(frequency, "frequencyUnit cannot be null!");
            this.goalValue = goalValue;
        }

        public Frequency getFrequency() {
            return frequency;
        }

        public String getGoalName() {
            return goalName;
        }

        public int getGoalValue() {
            return goalValue;
        }
    }

    public static final class ResponseValues implements ResponseValue {

        public final GoalTracking goalTracking;

        public ResponseValues(GoalTracking goal) {
            this.goalTracking = Preconditions2.checkNotNullWithMessage(goal, "goal cannot be null!");
        }

        public GoalTracking getGoalTracking() {
            return goalTracking;
        }
    }
}
