/*
 * Ends a tracked goal for one device through the goals repository. The goal's phases are read from
 * the repository first. They are then passed with the device id and the goal to endGoal, and the
 * callback's outcome is forwarded. Success carries the goal the repository hands back, and failure
 * reports onError with a null value. The request values refuse a null device id or goal when
 * built.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

import java.util.List;

/**
 * Ends a goal on the given device: its stored phases are sent along with it, and the repository
 * closes it locally and then on the server.
 */
public class EndGoalUseCase extends UseCase<EndGoalUseCase.RequestValues, EndGoalUseCase.ResponseValues, UseCase.ErrorValue> {
    public static final String TAG = "EndGoal";
    public GoalsRepository goalsRepository;

    public EndGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // The phase list is fetched as a direct return value before endGoal, so it can be sent
        // along with the goal.
        List<GoalPhase> goalPhases = this.goalsRepository.getGoalPhaseList(requestValues.getGoalTracking());
        this.goalsRepository.endGoal(requestValues.getDeviceId(), requestValues.getGoalTracking(), goalPhases, new GoalsDataSource.PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> list) {
                MFLogger.d(TAG, "onPutGoalSuccess");
                // The response wraps the goal passed back by the callback, not the one in the
                // request, so callers see the repository's version.
                EndGoalUseCase.this.getUseCaseCallback().onSuccess(new ResponseValues(goalTracking));
            }

            @Override
            public void onPutGoalError() {
                MFLogger.d(TAG, "onPutGoalError");
                // No error detail is forwarded; callers learn only that ending the goal failed.
                EndGoalUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final GoalTracking goalTracking;

        public RequestValues(String deviceId, GoalTracking goalTracking) {
            this.deviceId = Preconditions2.checkNotNullWithMessage(deviceId, "deviceId cannot be null!");
            this.goalTracking = Preconditions2.checkNotNullWithMessage(goalTracking, "goal cannot be null!");
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public GoalTracking getGoalTracking() {
            return this.goalTracking;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        public final GoalTracking goalTracking;

        public ResponseValues(GoalTracking goalTracking) {
            // Holds whatever the repository passed back; nothing here checks it for null.
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return this.goalTracking;
        }
    }
}
