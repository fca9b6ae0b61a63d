/*
 * Collects a sleep start and end from two time pickers and saves them as a sleep session. The
 * static launchers pass a reference day, and when editing also the existing times and the list
 * row. onCreate fills the pickers from those extras. save turns the picked clock times into epoch
 * seconds on the reference day. It then either creates a new session or rewrites the matching
 * stored session through SleepSessionManager, and returns the chosen times to the caller before
 * closing.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.AlarmSleepData;
import com.portfolio.platform.model.MFSleepSessionExtend;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.SleepSessionManager;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Adds a sleep session the user enters, or changes the times of one shown by SleepSessionActivity.
 * The session ends on the day of "startTime"; a start at or after the end falls on the evening
 * before. The result carries the times as "result_alarm_sleep_data" and the row's "position".
 */
public class AddEditSleepActivity extends BaseConnectedActivity {
    /**
     * Supplies the calendar date for both picked times; when the launch carries no "startTime" it
     * is the moment onCreate runs.
     */
    public long dayTime;
    /**
     * Null when launched for adding, which makes save create a new session instead of editing one.
     */
    public AlarmSleepData editedData;
    /**
     * Stays -1 for an add, since startForAdd never puts a "position" extra.
     */
    public int position;
    public TimePicker startPicker;
    public TimePicker endPicker;

    public static void startForAdd(Activity activity, long startTime, int requestCode) {
        Intent intent = new Intent(activity, AddEditSleepActivity.class);
        intent.putExtra("startTime", startTime);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForEdit(Activity activity, AlarmSleepData data, int position, long startTime, int requestCode) {
        Intent intent = new Intent(activity, AddEditSleepActivity.class);
        intent.putExtra("startTime", startTime);
        intent.putExtra("alarm_sleep_data", data);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_sleep);
        dayTime = getIntent().getLongExtra("startTime", System.currentTimeMillis());
        editedData = (AlarmSleepData) getIntent().getSerializableExtra("alarm_sleep_data");
        position = getIntent().getIntExtra("position", -1);
        startPicker = (TimePicker) findViewById(R.id.tp_sleep_start);
        endPicker = (TimePicker) findViewById(R.id.tp_sleep_end);
        // A new session is offered as the eight hours up to the given time.
        long end = editedData != null ? editedData.getEndTime() : dayTime;
        // For example, an add with dayTime at 07:00 shows 23:00 to 07:00.
        long start = editedData != null ? editedData.getStartTime() : end - TimeUnit.HOURS.toMillis(8);
        showTime(startPicker, start);
        showTime(endPicker, end);
        findViewById(R.id.btn_save_sleep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Only the hour and minute reach the picker, so the date and any seconds of the value are
     * dropped.
     */
    private static void showTime(TimePicker picker, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        picker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Takes year, month and day from dayTime and the hour and minute from the picker, with seconds
     * and milliseconds zeroed, so both results fall on the same calendar day.
     */
    private long pickedTime(TimePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayTime);
        calendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
        calendar.set(Calendar.MINUTE, picker.getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public void save() {
        long end = pickedTime(endPicker);
        long start = pickedTime(startPicker);
        // For 23:00 to 07:00 both times first land on the same day, with start 16 hours after end,
        // so start moves back 24 hours to the evening before; equal times become a 24-hour
        // session.
        if (start >= end) {
            start -= TimeUnit.DAYS.toMillis(1);
        }
        // Epoch seconds are narrowed to int before being stored in the session.
        int startSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(start);
        int endSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(end);
        if (editedData == null) {
            // The length is passed both in seconds and in minutes; 23:00 to 07:00 gives 28800 and
            // 480.
            WrapperSleep sleep = new WrapperSleep(startSeconds, endSeconds - startSeconds,
                    TimeUnit.SECONDS.toMinutes(endSeconds - startSeconds), 0, 0, null);
            MFSleepSession session = MFSleepSessionExtend.cloneFromUserEdit(sleep,
                    PortfolioApp.getInstance().getActiveDeviceSerial(), false);
            SleepSessionManager.getInstance().addSleepSessionAsync(session);
        } else {
            // The stored session is found by comparing its edited start with the old start in
            // seconds; if none matches, nothing is saved but the result is still returned.
            int oldStart = (int) TimeUnit.MILLISECONDS.toSeconds(editedData.getStartTime());
            for (MFSleepSession session : SleepSessionManager.getInstance().getSleepSessionsForDay(dayTime)) {
                if (session.getEditedStartTime() == oldStart) {
                    session.setEditedStartTime(startSeconds);
                    session.setEditedEndTime(endSeconds);
                    // Both times have zero seconds, so this division leaves no remainder.
                    session.setEditedSleepMinutes((endSeconds - startSeconds) / 60);
                    // As for a session the user adds, the minutes entered count as light sleep.
                    session.setEditedSleepStateDistInMinute(new SleepDistribution(0, (endSeconds - startSeconds) / 60, 0).getSleepDistribution());
                    SleepSessionManager.editSleepSession2(session);
                    break;
                }
            }
        }
        Intent result = new Intent();
        // The result carries milliseconds, unlike the seconds stored in the session, plus the
        // caller's row index.
        result.putExtra("result_alarm_sleep_data", new AlarmSleepData(start, end));
        result.putExtra("position", position);
        setResult(RESULT_OK, result);
        finish();
    }
}
