/*
 * Everything the presenter can ask the select-feature screen to do: show or hide loading, report
 * whether a mapping was set, list ringtones, show a message when a feature is not set up or
 * already mapped, and open each feature's own screen. Navigation calls carry the gesture being
 * mapped and, where needed, the device serial or extra info.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the select-feature screen, driven by ActionMappingPresenter.
 */
public interface ActionMappingView {
    void setPresenter(ActionMappingPresenterContract presenter);

    void showLoading();

    void hideLoading();

    void onMappingSet(boolean success);

    /**
     * selected is the position in ringtones to mark as chosen.
     */
    void showRingtones(ArrayList<Ringtone> ringtones, int selected);

    void showRingtoneLoadError();

    void showNoGoalTracking();

    void showGoalTrackingAlreadyMapped(long goalTrackingId);

    void showServiceDisabled();

    void showNoCountdown();

    void showCountdownAlreadyMapped(String countDownUri);

    void openLinkConfiguration(Gesture gesture, String extraInfo);

    void openLinkSelection(Gesture gesture, String extraInfo);

    void showNoSecondTimezone();

    void openSecondTimezoneScreen(Gesture gesture);

    void showNoAlarm();

    void openAlarmScreen(Gesture gesture, String deviceSerial);

    void openCountdownScreen(Gesture gesture);

    void openServiceSettings(Gesture gesture, String deviceSerial);

    void openGoalTrackingScreen(String userId, String deviceSerial);

    void setDeviceFamily(MFDeviceFamily deviceFamily);

    void showFeatureRows(List<FeatureRow> rows);
}
