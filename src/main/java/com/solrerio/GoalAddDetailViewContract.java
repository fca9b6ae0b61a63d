/*
 * Contract the presenter drives: the show methods push state into the screen, the two settings
 * methods open pickers, the error and prompt methods raise dialogs, and the two finish methods end
 * the screen with or without a result.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.model.LinkMode;

/**
 * The screen where a new goal's name, target, frequency and period are set before it starts.
 */
public interface GoalAddDetailViewContract extends BaseView<GoalAddDetailPresenterContract> {
    /**
     * GoalAddDetailFragment does not itself define showLoading, hideLoading, isActive or
     * showPeriodEnabled, so a concrete implementation must inherit them.
     */
    void showLoading();

    void hideLoading();

    boolean isActive();

    void showGoalName(String goalName);

    void showTargetAndFrequency(int target, Frequency frequency);

    void showPeriodEnabled(boolean enabled);

    void showPeriod(int periodCount, PeriodType periodType);

    void showTargetSettings(int target, Frequency frequency);

    void showPeriodSettings(int periodCount, PeriodType periodType, Frequency frequency);

    void setSaveButtonEnabled(boolean enabled);

    void showBluetoothRequired();

    void showNoInternetConnection();

    void showResumeGoalPrompt();

    void showSetMappingError();

    void showSwitchLinkMode(String deviceId, LinkMode linkMode);

    void finishGoalCreation(boolean goalOnboardingNeeded);

    void finishScreen();
}
