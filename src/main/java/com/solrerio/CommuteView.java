/*
 * View contract for the commute settings screen. It adds the loading, settings, time-format, hand
 * preview and result calls the presenter makes to BaseView.
 */
package com.solrerio;

import com.portfolio.platform.model.microapp.CommuteTimeSettings;

/**
 * The commute time micro-app settings screen as its presenter drives it.
 */
public interface CommuteView extends BaseView<CommutePresenter> {
    void showLoading();

    void hideLoading();

    void showSettings(CommuteTimeSettings settings);

    void showTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat);

    /**
     * Shows the commute time (arrival time or minutes left) the way the watch hands will.
     */
    void moveHands(int hour, int min);

    /**
     * The settings are saved (true) or could not be (false); the screen closes with that result.
     */
    void showResult(boolean isSuccess);
}
