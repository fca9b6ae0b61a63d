/*
 * Keeps the alarm list in memory and redraws the view from it through showAlarms, which shows
 * either the empty screen or the list with the gesture value and edit flag. loadAlarms fills the
 * list from GetAlarmsUseCase. Toggling sends one alarm with SetAlarmsUseCase and deleting sends it
 * with DeleteAlarmUseCase, both under deviceId. Their callbacks hide the progress or loading state
 * and redraw. The loaded flag decides in start whether to fetch, and editable gates clicks on
 * alarms.
 */
package com.solrerio;

import android.content.Context;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of the alarm list: loads the alarms, switches one on or off on the watch, deletes
 * them in edit mode and opens the set screen for one.
 */
public class AlarmMainPresenter implements BasePresenter {
    public static final String TAG = "AlarmMainPresenter";
    public final Context context;
    public final AnalyticsTracker analyticsTracker;
    public final AlarmsView view;
    public final UseCaseHandler useCaseHandler;
    public final GetAlarmsUseCase getAlarmsUseCase;
    public final SetAlarmsUseCase setAlarmsUseCase;
    public final DeleteAlarmUseCase deleteAlarmUseCase;
    public String deviceId;
    public Gesture gesture;
    /**
     * setAlarms replaces this with a copy of the given list, so deletes here leave the caller's
     * list alone. getAlarms returns this list itself.
     */
    public List<Alarm> alarms = new ArrayList<>();
    /**
     * True only after setAlarms got a non-null list; start then skips the fetch.
     */
    public boolean loaded;
    /**
     * Edit mode: while true, a click on an alarm does not open the set screen, and showAlarms
     * clears it whenever the list is empty.
     */
    public boolean editable;

    public AlarmMainPresenter(Context context, AnalyticsTracker analyticsTracker, AlarmsView view, String deviceId, UseCaseHandler useCaseHandler, GetAlarmsUseCase getAlarmsUseCase, SetAlarmsUseCase setAlarmsUseCase, DeleteAlarmUseCase deleteAlarmUseCase, Gesture gesture) {
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        this.view = view;
        this.deviceId = deviceId;
        this.useCaseHandler = useCaseHandler;
        this.getAlarmsUseCase = getAlarmsUseCase;
        this.setAlarmsUseCase = setAlarmsUseCase;
        this.deleteAlarmUseCase = deleteAlarmUseCase;
        this.gesture = gesture;
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    /**
     * Alarms restored from saved state are shown as they are; otherwise they are loaded.
     */
    @Override
    public void start() {
        if (this.loaded) {
            showAlarms();
        } else {
            loadAlarms();
        }
    }

    @Override
    public void stop() {
    }

    /**
     * GetAlarmsUseCase is run with null request values. On success the new list replaces the old
     * one through setAlarms, which also sets loaded. On error the old list stays and is not
     * redrawn.
     */
    public void loadAlarms() {
        this.view.showProgress();
        this.useCaseHandler.run(this.getAlarmsUseCase, null, new UseCase.UseCaseCallback<GetAlarmsUseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetAlarmsUseCase.ResponseValue response) {
                AlarmMainPresenter.this.view.hideProgress();
                setAlarms(response.alarms);
                showAlarms();
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                AlarmMainPresenter.this.view.hideProgress();
                AlarmMainPresenter.this.view.showError(AlarmMainPresenter.this.context.getString(R.string.error));
            }
        });
    }

    /**
     * Forcing editable off for an empty list means a list that fills later does not open in edit
     * mode.
     */
    public final void showAlarms() {
        if (this.alarms.isEmpty()) {
            this.editable = false;
            this.view.showEmpty();
        } else {
            this.view.showAlarms(this.alarms, this.gesture.getValue(), this.editable);
        }
    }

    /**
     * Passes null as the alarm, together with the current list, to open the set screen for a new
     * alarm.
     */
    public void onAddAlarm() {
        this.view.showAlarmSet(this.alarms, null);
    }

    public void onAlarmClicked(Alarm alarm) {
        if (!this.editable) {
            this.view.showAlarmSet(this.alarms, alarm);
        }
    }

    /**
     * On an empty list showAlarms sets the flag back to false right after, so every click sends
     * setEditable(true) and the flag still ends false.
     */
    public void onEditClicked() {
        this.editable = !this.editable;
        this.view.setEditable(this.editable);
        showAlarms();
    }

    /**
     * A new or edited alarm was saved by the set screen: the list is read again.
     */
    public void onAlarmSet() {
        loadAlarms();
    }

    /**
     * The switch goes back if the watch does not take the change.
     */
    public void onAlarmToggled(final Alarm alarm, final boolean active) {
        MFLogger.d(TAG, "onAlarmToggled - active: " + active);
        // The alarm is changed before the watch answers, so the redraw shows the new state, and
        // onError flips it back. Example: switching on sets active to true now, and a failure sets
        // it to false again before the list is redrawn.
        alarm.setActive(active);
        this.view.setLoading(true);
        // Sends only this alarm, as a one-element list, under the device id held at call time.
        this.useCaseHandler.run(this.setAlarmsUseCase, new SetAlarmsUseCase.RequestValues(this.deviceId, Collections.singletonList(alarm)), new UseCase.UseCaseCallback<UseCase.ResponseValue, SetAlarmsUseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                AlarmMainPresenter.this.analyticsTracker.logEvent(active ? "Alarm_On" : "Alarm_Off");
                AlarmMainPresenter.this.view.setLoading(false);
                showAlarms();
            }

            @Override
            public void onError(SetAlarmsUseCase.ErrorValue error) {
                alarm.setActive(!active);
                AlarmMainPresenter.this.view.setLoading(false);
                AlarmMainPresenter.this.view.showError(AlarmMainPresenter.this.context.getString(R.string.error));
                // Redraws so that the switch shows the restored value.
                showAlarms();
            }
        });
    }

    /**
     * The alarm is deleted on the watch first. It is removed from the local list, by equals, only
     * on success and without a reload, while a failure leaves the list as it was and only redraws.
     */
    public void onDeleteAlarm(final Alarm alarm) {
        this.view.showProgress();
        this.useCaseHandler.run(this.deleteAlarmUseCase, new DeleteAlarmUseCase.RequestValues(this.deviceId, alarm), new UseCase.UseCaseCallback<UseCase.ResponseValue, SetAlarmsUseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                AlarmMainPresenter.this.view.hideProgress();
                AlarmMainPresenter.this.alarms.remove(alarm);
                showAlarms();
            }

            @Override
            public void onError(SetAlarmsUseCase.ErrorValue error) {
                AlarmMainPresenter.this.view.hideProgress();
                AlarmMainPresenter.this.view.showError(AlarmMainPresenter.this.context.getString(R.string.error));
                showAlarms();
            }
        });
    }

    /**
     * A null list leaves an empty list with loaded false, so the next start fetches again.
     */
    public void setAlarms(List<Alarm> alarms) {
        this.alarms = alarms == null ? new ArrayList<Alarm>() : new ArrayList<Alarm>(alarms);
        this.loaded = alarms != null;
    }

    public List<Alarm> getAlarms() {
        return this.alarms;
    }

    /**
     * Later toggles and deletes use the new id, since each request reads the field when it is
     * made.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Takes effect at the next showAlarms, which reads the gesture value each time.
     */
    public void setGesture(Gesture gesture) {
        this.gesture = gesture;
    }

    public Gesture getGesture() {
        return this.gesture;
    }
}
