/*
 * Lists the calls AlarmSetPresenter makes on its screen: show one alarm's values, show an error,
 * and close after a save.
 */
package com.solrerio;

/**
 * View contract of the screen that sets one alarm, driven by AlarmSetPresenter.
 */
public interface AlarmSourceType extends BaseView<AlarmSetPresenter> {
    /**
     * Days are week days 1 (Sunday) to 7.
     */
    void showAlarm(int hourOfDay, int minute, String title, int[] days, boolean repeat);

    void showError(String message);

    void close();
}
