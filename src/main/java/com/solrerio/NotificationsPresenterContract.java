/*
 * Methods the main screen's presenter must offer: start and stop, a permission check, two calls
 * for the all-notifications switch, and two edit overloads.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * What the notifications main screen asks of its presenter.
 */
public interface NotificationsPresenterContract {
    void start();

    void stop();

    void checkPermission();

    /**
     * In NotificationsFragment, onToggleChanged carries a switch change made by the user, while
     * enableNotifications is what updateToggle calls.
     */
    void onToggleChanged(boolean enabled);

    void enableNotifications(boolean enabled);

    void editNotification(BaseModel baseModel, HourNotification hourNotification);

    void editNotification(BaseModel baseModel);
}
