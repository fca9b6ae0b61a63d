/*
 * The calls a contact's hour notification view makes into its presenter: starting the screen and
 * reporting each setting the user changes.
 */
package com.solrerio;

/**
 * What the hour notification screen of a contact asks of its presenter.
 */
public interface ContactNotificationContract {
    void start();

    /**
     * Asks the presenter for hand angles.
     */
    void getHandAngles();

    void onHourChanged(int hour);

    void onOffVibrationClicked();

    void onCallChecked(boolean enabled);

    void onSmsChecked(boolean enabled);

    void onEmailChecked(boolean isUseEmail);

    void onRemoveContact();

    void onActivityBackPressed();
}
