/*
 * Declares what the assign-feature presenter can ask of its screen: the loading state, the device
 * picture, the current mapping set, and the result of each feature assignment or mapping error.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * The screen that assigns a feature (alarm, goal tracking, second time zone, count down) to a
 * watch button, as its presenter drives it. The onSet... calls end the screen with the gesture
 * the feature was put on.
 */
public interface AssignFeatureView extends BaseView<ButtonMappingView> {
    boolean isActive();

    /**
     * Shows the loading dialog while a mapping is being set.
     */
    void onFinishRequested();

    void hideLoading();

    void showDeviceImage(MFDeviceFamily family);

    void updateMappingSet(FavoriteMappingSet favoriteMappingSet, MFDeviceFamily deviceFamily);

    void onSetAlarm2(boolean success, Gesture gesture);

    void onSetCountDown2(boolean success, Gesture gesture);

    /**
     * Goal tracking reports only success or failure, with no gesture, unlike the other set
     * results.
     */
    void onSetGoalTracking2(boolean success);

    void onSetSecondTimeZone2(boolean success, Gesture gesture);

    void onSetMappingsError();

    void showGeneralErrorDialog();
}
