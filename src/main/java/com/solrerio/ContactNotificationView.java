/*
 * What the contact notification presenter can show or do on its screen: the contact's name, the
 * hour and vibration state, each channel's setting, the prompts for Bluetooth or notification
 * access, and closing.
 */
package com.solrerio;

/**
 * The hour notification screen of one contact as its presenter drives it.
 */
public interface ContactNotificationView extends BaseView<ContactNotificationContract> {
    /**
     * Gets the views ready to be filled.
     */
    void prepareViews();

    void showContactName(String name);

    void showHourSetting(int hour, boolean vibrationOn);

    void showCallSetting(boolean useCall, boolean disabled);

    void showSmsSetting(boolean useSms, boolean disabled);

    void showEmailSetting(boolean useEmail, boolean hasEmail);

    void setVibrationButtonEnabled(boolean enabled);

    void showBluetoothRequired();

    void showNotificationAccessRequired();

    void onSettingChanged();

    void close();
}
