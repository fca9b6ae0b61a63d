/*
 * Presenter contract for editing a goal. The refresh methods redraw the target and period, and the
 * change callbacks feed picker and toggle results back. The remaining calls save, end or create
 * the goal and map it to a device.
 */
package com.solrerio;

/**
 * What the goal edit screen asks of its presenter.
 */
public interface IGoalTrackingPresenter extends BasePresenter {
    void refreshTargetValue();

    void refreshPeriodValue();

    void onPeriodToggled(boolean periodEnabled);

    void onPeriodEnabledChanged(boolean enabled);

    boolean isWeeklyFrequency();

    void onValuesChanged(int value, int periodTypeIndex, int frequencyIndex, int pickerType);

    void updateGoalTracking();

    void endGoal();

    void createNewGoalTracking();

    void setGoalMappingToSamOrTrackerDevice(long goalId);

    void setGoalMappingToSlimDevice(long goalId);
}
