/*
 * Callbacks the edit presenter uses to drive the select screen. It shows one mapping or a list,
 * toggles loading, and after an apply either finishes with success or shows an error dialog.
 * Gesture-based methods take the Gesture so the screen can start the set-up flow that belongs to
 * it.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

/**
 * The link select screen as its presenter drives it: the features a button can take, the set-up
 * screens and dialogs a feature needs first, and the result of putting it on the button.
 */
public interface LinkSlimEditView extends BaseView<LinkSlimEditPresenter> {
    void setDeviceAddress(String serial);

    void showMapping(Mapping mapping);

    void showMappings(List<Mapping> mappings);

    void showLoading();

    void hideLoading();

    void finishWithSuccess();

    void showErrorSetMappingDialog();

    void showRingtonePicker(ArrayList<Ringtone> ringtones, int selected);

    /**
     * Shown when ringtones could not be loaded.
     */
    void refreshView();

    /**
     * Opens the count down set-up when no count down exists yet.
     */
    void openFeatureSetup();

    /**
     * Shown when Bluetooth is off and nothing can be sent to the watch.
     */
    void closeFeatureSetup();

    void showNotificationWarningDialog();

    void showSetUpAlarmDialog();

    void startAlarmMain(Gesture gesture);

    void showSecondTimeZoneDialog();

    void requestGestureMapping(Gesture gesture);

    void showGoalWarningDialog();

    /**
     * Goal screens open either to add a goal, keyed by the user id string, or to edit one, keyed
     * by a numeric goal id.
     */
    void startGoalAdd(String userId);

    void startGoalEdit(long goalId);

    void startFeatureForGesture(Gesture gesture, String extraInfo);

    void editFeatureForGesture(Gesture gesture, String extraInfo);
}
