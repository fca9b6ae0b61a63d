package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * View contract for the alarms screen, driven by AlarmMainPresenter.
 */
public interface AlarmsView extends BaseView<AlarmMainPresenter> {
    void hideKeyboard();

    void hideProgress();

    void setEditable(boolean editable);

    void setLoading(boolean loading);

    /**
     * The int and boolean are passed through as given by the presenter.
     */
    void showAlarms(List<Alarm> alarms, int gesture, boolean editable);

    /**
     * Opens the screen that sets one alarm; a null alarm adds a new one.
     */
    void showAlarmSet(List<Alarm> alarms, Alarm alarm);

    void showEmpty();

    void showError(String message);

    void showProgress();

    void close();
}
