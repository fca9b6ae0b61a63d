package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.LinkMode;

/**
 * Goal-tracking view bound to GoalDetailContract, reporting sync, success and error.
 */
public interface GoalTrackingView extends BaseView<GoalDetailContract> {
    void showGoalTracking(GoalTracking goalTrackingDb);

    void startDeviceLink(String serial, LinkMode mode, long delayTime);

    void requestActivityRefresh();

    void requestActivityUpdate();

    void showSuccess();

    void onSyncComplete();

    void showError();
}
