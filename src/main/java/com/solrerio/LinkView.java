/*
 * Calls a link presenter makes on the link screen, from loading state and device family to the
 * ringtone and music-control pickers and the link-mode tutorial.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;

/**
 * The link screen as its presenter drives it: the link switch, the selected link mode and its
 * ringtone or music control, and the error and onboarding dialogs.
 */
public interface LinkView extends BaseView<LinkPresenterContract> {
    boolean hasDeviceFamily();

    void setDeviceFamily(MFDeviceFamily deviceFamily);

    void showLinkOnboarding();

    void showLoading();

    void hideLoading();

    void setRingtone(String ringtoneName);

    void updateState(int musicMode);

    void setLinkMode(LinkMode linkMode);

    void setLinkSwitch(boolean enabled);

    /**
     * Shown when music control or take photo is on while the watch is not connected for them.
     */
    void showHIDErrorScreen();

    void showSetMappingsErrorScreen();

    void showBluetoothErrorScreen();

    void showCreateGoal(String userId);

    /**
     * Both pickers get the whole list plus the index of the entry to mark as selected, so the view
     * keeps no selection of its own.
     */
    void chooseRingtone(ArrayList<Ringtone> ringtones, int selected);

    void chooseMusicControls(ArrayList<String> musicControls, int selected);

    void showLinkModeTutorial(String deviceId, LinkMode linkMode);
}
