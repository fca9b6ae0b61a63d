package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves a goal with one new phase starting now. The celebration flags are reset only after a
 * successful save.
 */
public class PutGoalUseCase extends UseCase<PutGoalUseCase.RequestValues, PutGoalUseCase.ResponseValues, UseCase.ErrorValue> {
    public GoalsRepository goalsRepository;

    public static final class RequestValues implements UseCase.RequestValues {
        public final GoalTracking goalTracking;

        public RequestValues(GoalTracking goalTracking) {
            // A null goal is rejected here, before any repository call.
            Preconditions2.checkNotNullWithMessage(goalTracking, "goal cannot be null!");
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return this.goalTracking;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        public final GoalTracking goalTracking;

        public ResponseValues(GoalTracking goalTracking) {
            Preconditions2.checkNotNullWithMessage(goalTracking, "goal cannot be null!");
            this.goalTracking = goalTracking;
        }

        public GoalTracking getGoalTracking() {
            return this.goalTracking;
        }
    }

    public PutGoalUseCase(GoalsRepository goalsRepository) {
        this.goalsRepository = goalsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d("PutGoal", "executeUseCase");
        ArrayList<GoalPhase> arrayList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        // The single phase starts at the current time in milliseconds, and the same instant is
        // passed through DateHelper2.fromMillis.
        arrayList.add(new GoalPhase(currentTimeMillis, 0L, DateHelper2.fromMillis(currentTimeMillis), "", requestValues.getGoalTracking()));
        this.goalsRepository.putGoal(requestValues.getGoalTracking(), arrayList, new GoalsDataSource.PutGoalCallback() {
            @Override
            public void onPutGoalSuccess(GoalTracking goalTracking, List<GoalPhase> list) {
                MFLogger.d("PutGoal", "onPutGoalSuccess");
                PutGoalUseCase.this.allowToShowGoalCelebrationIfNeeded(goalTracking);
                PutGoalUseCase.this.getUseCaseCallback().onSuccess(new ResponseValues(goalTracking));
            }

            @Override
            public void onPutGoalError() {
                MFLogger.d("PutGoal", "onPutGoalError");
                // Errors carry no detail. The callback always receives null.
                PutGoalUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }

    /**
     * Only an ACTIVE goal clears both celebration flags and empties the stored date and goal URI.
     * Any other status leaves the preferences unchanged.
     */
    public final void allowToShowGoalCelebrationIfNeeded(GoalTracking goalTracking) {
        MFLogger.d("PutGoal", "allowToShowGoalCelebrationIfNeeded goalTracking status" + goalTracking.getStatus());
        if (goalTracking.getStatus() == GoalStatus.ACTIVE) {
            SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowhalfway", false);
            SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowcompleted", false);
            SharedPreferencesHelper.getInstance().putString("goalcelebrationdatetoshow", "");
            SharedPreferencesHelper.getInstance().putString("goalcelebrationgoaltrackinguri", "");
        }
    }
}
