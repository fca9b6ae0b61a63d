/*
 * Shows one alarm's values and turns each user edit into a presenter call: the picker goes to
 * onTimeChanged, the title to setTitle, each day box to setDay with its day number, and the repeat
 * switch to setRepeat. The presenter arrives through setPresenter and is started on every
 * onResume, which calls back showAlarm. Save hands over to the presenter, which ends in close() or
 * showError. The back button finishes without setting a result.
 */
package com.solrerio;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.view.ChooseAlarmPicker;

import java.text.DateFormatSymbols;

/**
 * Sets one alarm: time wheels, title, week days and repeat.
 */
public class AlarmSetFragment extends BaseFragment implements AlarmSourceType {
    /**
     * Index i holds the box for week day i + 1.
     */
    public static final int[] DAY_IDS = {R.id.cb_alarm_day_1, R.id.cb_alarm_day_2, R.id.cb_alarm_day_3, R.id.cb_alarm_day_4, R.id.cb_alarm_day_5, R.id.cb_alarm_day_6, R.id.cb_alarm_day_7};
    public AlarmSetPresenter presenter;
    public ChooseAlarmPicker picker;
    public EditText titleEdit;
    public SwitchCompat repeatSwitch;
    public TextView errorText;
    /**
     * Filled in onViewCreated in the same order as DAY_IDS.
     */
    public final CheckBox[] dayBoxes = new CheckBox[7];

    public static AlarmSetFragment newInstance() {
        return new AlarmSetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alarm_set_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.picker = (ChooseAlarmPicker) view.findViewById(R.id.alarm_picker);
        this.titleEdit = (EditText) view.findViewById(R.id.et_alarm_title);
        this.repeatSwitch = (SwitchCompat) view.findViewById(R.id.sc_alarm_repeat);
        this.errorText = (TextView) view.findViewById(R.id.tv_alarm_error);
        // getShortWeekdays is indexed by Calendar day numbers 1 to 7, hence i + 1: box 0 gets the
        // name at index 1.
        String[] dayNames = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            this.dayBoxes[i] = (CheckBox) view.findViewById(DAY_IDS[i]);
            this.dayBoxes[i].setText(dayNames[i + 1]);
        }
        view.findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving; no result is set here.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setPresenter to have run first, since presenter stays null until then.
                presenter.save();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the values are pushed to the views again each time the screen
        // comes back.
        this.presenter.start();
    }

    @Override
    public void setPresenter(AlarmSetPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Listeners are set after the values, so showing the alarm doesn't count as an edit.
     */
    @Override
    public void showAlarm(int hourOfDay, int minute, String title, int[] days, boolean repeat) {
        // A 24-hour clock gets the hour as it is with 0 as the third value. A 12-hour clock gets 1
        // to 12, with 0 before noon and 1 from noon on. Example: 0:05 shows 12:05 with 0, and
        // 13:30 shows 1:30 with 1.
        if (DateFormat.is24HourFormat(getContext())) {
            this.picker.setSelectedTime(hourOfDay, minute, 0);
        } else {
            int hour = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
            this.picker.setSelectedTime(hour, minute, hourOfDay < 12 ? 0 : 1);
        }
        this.picker.setOnValueChangeListener(new ChooseAlarmPicker.TimeChangeListener() {
            @Override
            public void onTimeChanged(String hour, String minute, String suffix) {
                presenter.onTimeChanged(hour, minute, suffix);
            }
        });
        this.titleEdit.setText(title);
        this.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.setTitle(s.toString());
            }
        });
        // Each day number from the presenter is compared with i + 1. A day missing from days
        // leaves its box unchecked, and a repeated day changes nothing.
        for (int i = 0; i < 7; i++) {
            final int day = i + 1;
            boolean checked = false;
            for (int d : days) {
                checked |= d == day;
            }
            // The old listener is removed before setChecked, so showing the value does not call
            // setDay; the new listener is attached afterwards.
            this.dayBoxes[i].setOnCheckedChangeListener(null);
            this.dayBoxes[i].setChecked(checked);
            this.dayBoxes[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    presenter.setDay(day, isChecked);
                }
            });
        }
        // Same order as for the day boxes, so showing the repeat value does not call setRepeat.
        this.repeatSwitch.setOnCheckedChangeListener(null);
        this.repeatSwitch.setChecked(repeat);
        this.repeatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setRepeat(isChecked);
            }
        });
    }

    @Override
    public void showError(String message) {
        // Only made visible here; nothing in this class hides it again.
        this.errorText.setText(message);
        this.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        // RESULT_OK is set before finish, so the opening screen gets a different result than after
        // the back button.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
