/*
 * Runs a lookup-then-delete chain against GoalsRepository. executeUseCase asks for the goal by its
 * long id, and passes the GoalTracking object to deleteGoalTracking only when the repository
 * reports it loaded. Success is reported with an empty ResponseValues once the delete callback
 * fires, and a missing goal ends in onError(null). Both outcomes reach the caller through the
 * callback returned by getUseCaseCallback().
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

/**
 * Deletes a goal in two steps: it loads the goal by id, then asks the repository to delete it.
 * A goal that does not exist is reported as an error with no value.
 */
public class DeleteGoalUseCase extends UseCase<DeleteGoalUseCase.RequestValues, DeleteGoalUseCase.ResponseValues, UseCase.ErrorValue> {
    public static final String TAG = "DeleteGoal";
    public GoalsRepository goalsRepository;

    public DeleteGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        this.goalsRepository.getGoal(requestValues.getGoalId(), new GoalsDataSource.GetGoalCallback() {
            @Override
            public void onGoalLoaded(GoalTracking goalTracking) {
                DeleteGoalUseCase.this.goalsRepository.deleteGoalTracking(goalTracking, new GoalsDataSource.DeleteGoalCallback() {
                    @Override
                    public void onDeleteGoalFinished() {
                        MFLogger.d(TAG, "onDeleteGoalFinished");
                        DeleteGoalUseCase.this.getUseCaseCallback().onSuccess(new ResponseValues());
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(TAG, "onError - no goal");
                // The error value is null, so callers cannot tell causes apart from the error
                // argument.
                DeleteGoalUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final long goalId;

        public RequestValues(long goalId) {
            this.goalId = goalId;
        }

        public long getGoalId() {
            return this.goalId;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
    }
}
