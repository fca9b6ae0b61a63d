/*
 * Works on one Alarm object, either the one passed in or a fresh one, and on a separate list of
 * week days. The view's edit callbacks write into these, and save copies the days into the alarm
 * and sends it. start pushes the current values to the view and can run any number of times. The
 * alarms list is only read, to find a time clash before anything is sent.
 */
package com.solrerio;

import android.content.Context;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Presenter of the screen that adds or edits one alarm and sends it to the watch. Two alarms
 * can't share a time, since the watch keeps alarms by their time.
 */
public class AlarmSetPresenter implements BasePresenter {
    public static final String TAG = "AlarmSetPresenter";
    public final Context context;
    public final AnalyticsTracker analyticsTracker;
    public final AlarmSourceType view;
    public final String deviceId;
    public final List<Alarm> alarms;
    public final Alarm alarm;
    /**
     * True when no alarm was passed in; chooses the analytics event after a successful save.
     */
    public final boolean isNew;
    public final UseCaseHandler useCaseHandler;
    public final SetAlarmsUseCase setAlarmsUseCase;
    /**
     * Working copy of the alarm's days, kept ascending and free of repeats by setDay. The alarm
     * itself only gets the days in save.
     */
    public final List<Integer> days = new ArrayList<>();

    public AlarmSetPresenter(Context context, AnalyticsTracker analyticsTracker, AlarmSourceType view, String deviceId, List<Alarm> alarms, Alarm alarm, UseCaseHandler useCaseHandler, SetAlarmsUseCase setAlarmsUseCase) {
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        this.view = view;
        this.deviceId = deviceId;
        this.alarms = alarms;
        this.isNew = alarm == null;
        if (alarm == null) {
            // A new alarm starts at the current minute.
            Calendar now = Calendar.getInstance();
            alarm = new Alarm();
            // Example: at 07:45 the minute of day is 7 * 60 + 45 = 465.
            alarm.setAlarmMinute(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
            alarm.setActive(true);
        }
        this.alarm = alarm;
        for (int day : alarm.getDays()) {
            this.days.add(day);
        }
        this.useCaseHandler = useCaseHandler;
        this.setAlarmsUseCase = setAlarmsUseCase;
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        int[] shownDays = new int[this.days.size()];
        for (int i = 0; i < shownDays.length; i++) {
            shownDays[i] = this.days.get(i);
        }
        // Splits the minute of day back: 465 gives hour 7 and minute 45.
        this.view.showAlarm(this.alarm.getAlarmMinute() / 60, this.alarm.getAlarmMinute() % 60, this.alarm.getAlarmTitle(), shownDays, this.alarm.isRepeat());
    }

    @Override
    public void stop() {
    }

    public void setTime(int hourOfDay, int minute) {
        this.alarm.setAlarmMinute(hourOfDay * 60 + minute);
    }

    /**
     * Takes the picker's text: a 1-12 hour with "AM"/"PM", or a 0-23 hour with an empty suffix.
     */
    public void onTimeChanged(String hour, String minute, String suffix) {
        // Example: "12" with AM gives 0, "12" with PM gives 12, and "1" with PM gives 13. Any
        // other suffix keeps the hour as parsed. Text that is not a number throws
        // NumberFormatException.
        int hourOfDay = Integer.parseInt(hour);
        if ("AM".equalsIgnoreCase(suffix)) {
            hourOfDay = hourOfDay % 12;
        } else if ("PM".equalsIgnoreCase(suffix)) {
            hourOfDay = hourOfDay % 12 + 12;
        }
        setTime(hourOfDay, Integer.parseInt(minute));
    }

    public void setTitle(String title) {
        this.alarm.setAlarmTitle(title);
    }

    public void setDay(int day, boolean on) {
        // Integer.valueOf makes this remove(Object), which removes by value; remove(int) would
        // drop the element at that index instead. Removing first means turning a day on twice
        // still leaves it only once.
        this.days.remove(Integer.valueOf(day));
        if (on) {
            this.days.add(day);
            Collections.sort(this.days);
        }
    }

    public void setRepeat(boolean repeat) {
        this.alarm.setRepeat(repeat);
    }

    /**
     * With no day picked the alarm rings once, today.
     */
    public void save() {
        for (Alarm other : this.alarms) {
            // The alarm being edited is skipped, by identity or by an equal non-null uri, so
            // keeping its own time is not a clash.
            boolean same = other == this.alarm || (other.getUri() != null && other.getUri().equals(this.alarm.getUri()));
            // Only the minute of day is compared, not the days: 07:45 on Monday clashes with 07:45
            // on Friday.
            if (!same && other.getAlarmMinute() == this.alarm.getAlarmMinute()) {
                this.view.showError(this.context.getString(R.string.error));
                return;
            }
        }
        int[] alarmDays = new int[this.days.size()];
        for (int i = 0; i < alarmDays.length; i++) {
            alarmDays[i] = this.days.get(i);
        }
        if (alarmDays.length == 0) {
            // DAY_OF_WEEK gives today as 1 (Sunday) to 7, the same numbering the days use.
            alarmDays = new int[]{Calendar.getInstance().get(Calendar.DAY_OF_WEEK)};
        }
        this.alarm.setDays(alarmDays);
        // Saving switches the alarm on even if it was off.
        this.alarm.setActive(true);
        MFLogger.d(TAG, "save - minute: " + this.alarm.getAlarmMinute() + ", days: " + Arrays.toString(alarmDays));
        this.useCaseHandler.run(this.setAlarmsUseCase, new SetAlarmsUseCase.RequestValues(this.deviceId, Collections.singletonList(this.alarm)), new UseCase.UseCaseCallback<UseCase.ResponseValue, SetAlarmsUseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                AlarmSetPresenter.this.analyticsTracker.logEvent(AlarmSetPresenter.this.isNew ? "Alarm_Add" : "Alarm_Edit");
                AlarmSetPresenter.this.view.close();
            }

            @Override
            public void onError(SetAlarmsUseCase.ErrorValue error) {
                // The screen stays open, and the alarm object keeps the days and active state set
                // above.
                AlarmSetPresenter.this.view.showError(AlarmSetPresenter.this.context.getString(R.string.error));
            }
        });
    }
}
