/*
 * Methods the notification edit screen calls on its presenter: start and stop, setters for hour,
 * email, call, SMS and vibration, then remove or saveContact.
 */
package com.solrerio;

/**
 * What the notification edit screen (hour, channels, vibration) asks of its presenter.
 */
public interface EditNotificationPresenter {
    void start();

    void stop();

    /**
     * Shows the reminder for a notification that does not arrive.
     */
    void refreshView();

    void setHour(int hour);

    void setUseEmail(boolean useEmail);

    void setUseCall(boolean useCall);

    void setUseSms(boolean useSms);

    void setPlayVibration(boolean enabled);

    void remove();

    void saveContact();
}
