/*
 * Two asynchronous flows share the goalTracking field: start() loads the active goal into it, and
 * endGoal() relies on it, closing with RESULT_CANCELED when no goal has been loaded. Ending the
 * goal is a chain: the end-goal use case runs first, and only on success is the device's active
 * favourite mapping set read. The first mapping whose action matches goes to the view; any lookup
 * failure after a successful end still closes with OK. All work goes through useCaseHandler.
 */
package com.solrerio;

import android.app.Activity;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Presenter for the goal celebration screen on the active device. It shows the active goal as
 * completed when the dashboard recorded a completion, and ends the goal on request, handing the
 * goal's button back to the dashboard so another feature can be put on it.
 */
public class GoalCelebrationPresenter {
    public static final String TAG = "GoalCelebrationPresenter";
    /** The action of a button mapping that logs progress toward the goal. */
    public static final int GOAL_TRACKING_ACTION = 1000;
    public PortfolioApp app;
    public GoalCelebrationView view;
    /**
     * Passed to both the end-goal and the mapping-set requests.
     */
    public String deviceId;
    public GetActiveGoalUseCase getActiveGoalUseCase;
    public EndGoalUseCase endGoalUseCase;
    public GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;
    public UseCaseHandler useCaseHandler;
    /**
     * Null until start() succeeds; endGoal reads it to decide whether there is anything to end.
     */
    public GoalTracking goalTracking;

    public GoalCelebrationPresenter(PortfolioApp app, GoalCelebrationView view, String deviceId, GetActiveGoalUseCase getActiveGoalUseCase, EndGoalUseCase endGoalUseCase, GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase, UseCaseHandler useCaseHandler) {
        // Every dependency is checked here, so a missing one fails at construction with its own
        // message rather than later inside a callback.
        this.app = Preconditions2.checkNotNullWithMessage(app, "app cannot be null!");
        this.view = Preconditions2.checkNotNullWithMessage(view, "view cannot be null!");
        this.deviceId = Preconditions2.checkNotNullWithMessage(deviceId, "deviceId cannot be null!");
        this.getActiveGoalUseCase = Preconditions2.checkNotNullWithMessage(getActiveGoalUseCase, "getActiveGoal cannot be null!");
        this.endGoalUseCase = Preconditions2.checkNotNullWithMessage(endGoalUseCase, "endGoal cannot be null!");
        this.getActiveFavoriteMappingSetUseCase = Preconditions2.checkNotNullWithMessage(getActiveFavoriteMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
        this.useCaseHandler = Preconditions2.checkNotNullWithMessage(useCaseHandler, "useCaseHandler cannot be null!");
    }

    /**
     * Hands this presenter to its view; run once after construction.
     */
    public void setupListeners() {
        // Has to run before the view can forward user actions, since the constructor does not
        // register the presenter.
        this.view.setPresenter(this);
    }

    public void start() {
        MFLogger.d(TAG, "start");
        // Passes null request values because this use case takes no input.
        this.useCaseHandler.execute(this.getActiveGoalUseCase, null, new UseCase.UseCaseCallback<GetActiveGoalUseCase.GoalResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveGoalUseCase.GoalResponse response) {
                // Stored even when the completed flag is false, so endGoal still works.
                GoalCelebrationPresenter.this.goalTracking = response.getGoalTracking();
                // The dashboard records whether the pending celebration is for a completed goal.
                if (SharedPreferencesHelper.getInstance().getBoolean("goalcelebrationiscompleted", false)) {
                    // WEEKLY picks the weekly title; any other frequency, daily included, gets the
                    // daily title.
                    int title = response.getGoalTracking().getFrequency() == Frequency.WEEKLY ? R.string.weekly_goal_complete : R.string.daily_goal_complete;
                    // When the flag is false, nothing is shown and the view keeps its default UI.
                    GoalCelebrationPresenter.this.view.setCelebrationCompletedUI(ResourceHelper.getString(GoalCelebrationPresenter.this.app, title), response.getGoalTracking().getName());
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                // goalTracking is left unchanged, so if it is still null a later endGoal closes
                // with RESULT_CANCELED.
                MFLogger.d(TAG, "start - no active goal");
            }
        });
    }

    /**
     * Only logs; it neither cancels running use cases nor detaches the view.
     */
    public void stop() {
        MFLogger.d(TAG, "stop");
    }

    /**
     * Ends the active goal. If a button logs progress toward it, that mapping goes back to the
     * dashboard (result 100) to offer another feature; otherwise the screen closes with OK.
     */
    public void endGoal() {
        MFLogger.d(TAG, "endGoal");
        // Covers endGoal being called before start() has loaded a goal, or when no goal exists;
        // the screen closes without contacting the device.
        if (this.goalTracking == null) {
            this.view.finishWithResult(Activity.RESULT_CANCELED, null);
            return;
        }
        this.useCaseHandler.execute(this.endGoalUseCase, new EndGoalUseCase.RequestValues(this.deviceId, this.goalTracking), new UseCase.UseCaseCallback<EndGoalUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(EndGoalUseCase.ResponseValues response) {
                // The lookup starts only after the goal has ended, and its response parameter
                // shadows the outer one.
                GoalCelebrationPresenter.this.useCaseHandler.execute(GoalCelebrationPresenter.this.getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(GoalCelebrationPresenter.this.deviceId), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues response) {
                        // A null set or a null list is treated the same as finding no matching
                        // mapping.
                        if (response.getMappingSet() != null && response.getMappingSet().getMappingList() != null) {
                            for (Mapping mapping : response.getMappingSet().getMappingList()) {
                                // Only the first matching mapping is offered, and the return skips
                                // the OK finish so the dialog decides what happens next.
                                if (mapping.getAction() == GOAL_TRACKING_ACTION) {
                                    GoalCelebrationPresenter.this.view.showSetAnotherFeatureDialog(mapping);
                                    return;
                                }
                            }
                        }
                        // Reached when no mapping has the goal-tracking action, for example when
                        // the list is empty.
                        GoalCelebrationPresenter.this.view.finishWithResult(Activity.RESULT_OK, null);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        // The goal has already ended, so a failed lookup still reports OK.
                        GoalCelebrationPresenter.this.view.finishWithResult(Activity.RESULT_OK, null);
                    }
                });
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "endGoal - error");
                // A failed end leaves goalTracking set, so endGoal can be called again.
                GoalCelebrationPresenter.this.view.finishWithResult(Activity.RESULT_CANCELED, null);
            }
        });
    }
}
