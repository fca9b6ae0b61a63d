package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;

/**
 * View driven by RingtoneSyncPresenter. It covers loading state, pairing, connection and battery
 * display, and ringtone listing.
 */
public interface RingtoneSyncView extends BaseView<RingtoneSyncPresenter> {
    void dismissLoading();

    void finishPairing();

    /**
     * Redeclared from BaseView with the same signature.
     */
    boolean isConnected();

    void setDeviceFamily(MFDeviceFamily deviceFamily);

    void setLinkMode(LinkMode linkMode);

    void setSyncEnabled(boolean setEnabled);

    void showBatteryLevel(int batteryLevel);

    void showConnectionError();

    void showDefaultRingtone();

    void showDeviceName(String name);

    /**
     * Receives the serial prefix together with the link mode.
     */
    void showLinkResult(String lastSerialPrefix, LinkMode linkMode);

    void showLoading();

    void showRingtoneName(String ringtoneName);

    void showRingtoneNames(ArrayList<String> arrayList, int i);

    void showRingtones(ArrayList<Ringtone> arrayList, int i);

    void showSyncDone();
}
