/*
 * Calls the notification settings screen makes to its presenter: start and stop with the screen,
 * loading hand angles, page changes, the on/off switch, choosing a hand position for an item, and
 * playing an item's vibration.
 */
package com.solrerio;

import com.portfolio.platform.model.WrapperBaseFeatureModel;

/**
 * What the notification settings screen asks of its presenter.
 */
public interface NotificationPresenter {
    void start();

    void stop();

    void fetchHandAngles();

    void onPageSelected(int position);

    void enableNotification(boolean enabled);

    /**
     * Shows the hand angles setting at position on the watch and saves it for the item.
     */
    void selectHandAngleSetting(WrapperBaseFeatureModel model, int position);

    void playVibration(WrapperBaseFeatureModel model);
}
