/*
 * Contract the detail fragment calls into; picker results arrive as raw integers, a value plus the
 * index chosen in the picker, and the presenter turns them into goal fields.
 */
package com.solrerio;

/**
 * What the new goal's detail screen asks of its presenter.
 */
public interface GoalAddDetailPresenterContract extends BasePresenter {
    void disableOnboardingGoal(boolean onboardingGoals);

    void setDisableGoalPrompt(boolean disableGoalPrompt);

    void updatePeriodEnabled(boolean checked);

    void startGoal();

    void setGoalTracking();

    void createNewGoal();

    void resumeGoal();

    void refreshGoalSettings();

    void showTargetSettings();

    void setGoalName(String goalName);

    void setGoalTargetAndFrequency(int targetNumber, int frequencyValue);

    void setPeriodCountAndType(int number, int periodTypeValue);
}
