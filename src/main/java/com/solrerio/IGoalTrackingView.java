/*
 * View contract of the goal edit screen, driven by its presenter. The show methods put text,
 * dates, counts, loading state and dialogs on screen, showValuePicker opens the picker with the
 * current values and picker type, and finish closes the screen.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

import java.util.Date;

/**
 * The screen that edits an existing goal: its target, frequency and optional period.
 */
public interface IGoalTrackingView extends BaseView<IGoalTrackingPresenter> {
    void showLoading();

    void hideLoading();

    void finish();

    void onChange();

    void showGoalInfo(String goalName, boolean periodEnabled);

    void showPeriodEnabled(boolean periodEnabled);

    void showActiveCount(int labelRes, int count);

    void showDate(Date periodEndDate);

    void showTargetText(String text);

    void showPeriodText(String text);

    void showValuePicker(int pickerType, int value, int periodTypeValue, int frequencyValue);

    void showPeriodTypeRequired();

    void showFrequencyChangedDialog();

    void showMappingError();

    void showSwitchLinkModeDialog(String deviceName, LinkMode linkMode, long goalId);
}
