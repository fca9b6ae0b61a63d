package com.portfolio.platform.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.emporioarmani.connected.R;

/**
 * Hour, minute and AM/PM wheels; the selected fields mirror the wheels and are reported as strings
 * on every change.
 */
public class ChooseAlarmPicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public String[] minuteLabels;
    public int selectedHour, selectedMinute, selectedSuffix;
    public String[] suffixLabels;
    public TimeChangeListener timeChangeListener;
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    public NumberPicker suffixPicker;

    public ChooseAlarmPicker(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Call when the system 12/24-hour setting may have changed; the wheels are rebuilt from the
     * stored selection.
     */
    public void updateHourFormat(Context context) {
        if (DateFormat.is24HourFormat(context)) {
            this.suffixPicker.setVisibility(View.GONE);
            setup24HourPickers();
        } else {
            this.suffixPicker.setVisibility(View.VISIBLE);
            setup12HourPickers();
        }
    }

    public final void initView(Context context) {
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_choose_alarm_picker, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        this.hourPicker = (NumberPicker) view.findViewById(R.id.np_hour);
        this.minutePicker = (NumberPicker) view.findViewById(R.id.np_minute);
        this.suffixPicker = (NumberPicker) view.findViewById(R.id.np_suffix);
        if (is24HourFormat) {
            this.suffixPicker.setVisibility(GONE);
            setup24HourPickers();
        } else {
            this.suffixPicker.setVisibility(VISIBLE);
            setup12HourPickers();
        }
        setListeners();
    }

    public final void setListeners() {
        this.hourPicker.setOnValueChangedListener(this);
        this.minutePicker.setOnValueChangedListener(this);
        this.suffixPicker.setOnValueChangedListener(this);
    }

    public void setOnValueChangeListener(TimeChangeListener changeListener) {
        this.timeChangeListener = changeListener;
    }

    public ChooseAlarmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void setup12HourPickers() {
        this.hourPicker.setMinValue(1);
        this.hourPicker.setMaxValue(12);
        // The stored hour is applied after the 1..12 range is set; a value outside it, such as the
        // default of 0, is adjusted by the wheel and the stored hour then follows the wheel.
        this.hourPicker.setValue(this.selectedHour);
        this.selectedHour = this.hourPicker.getValue();
        this.minuteLabels = new String[60];
        for (int i = 0; i < 60; i++) {
            // Minutes are shown with two digits, e.g. 5 becomes "05".
            if (i < 10) {
                this.minuteLabels[i] = "0" + String.valueOf(i);
            } else {
                this.minuteLabels[i] = String.valueOf(i);
            }
        }
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(59);
        this.minutePicker.setDisplayedValues(this.minuteLabels);
        this.minutePicker.setValue(this.selectedMinute);
        this.suffixLabels = new String[2];
        String[] labels = this.suffixLabels;
        labels[0] = "AM";
        labels[1] = "PM";
        this.suffixPicker.setMinValue(0);
        this.suffixPicker.setMaxValue(1);
        this.suffixPicker.setDisplayedValues(this.suffixLabels);
        // Suffix values are 0 for AM and 1 for PM.
        this.suffixPicker.setValue(this.selectedSuffix);
    }

    public final void setup24HourPickers() {
        this.hourPicker.setMinValue(0);
        this.hourPicker.setMaxValue(23);
        this.hourPicker.setValue(this.selectedHour);
        this.minuteLabels = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                this.minuteLabels[i] = "0" + String.valueOf(i);
            } else {
                this.minuteLabels[i] = String.valueOf(i);
            }
        }
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(59);
        this.minutePicker.setDisplayedValues(this.minuteLabels);
        this.minutePicker.setValue(this.selectedMinute);
        this.suffixLabels = new String[2];
        String[] labels = this.suffixLabels;
        // In 24-hour mode the suffix wheel is hidden but still holds two blank labels, so the
        // listener gets "" as suffix.
        labels[0] = "";
        labels[1] = "";
        this.suffixPicker.setMinValue(0);
        this.suffixPicker.setMaxValue(1);
        this.suffixPicker.setDisplayedValues(this.suffixLabels);
        this.suffixPicker.setValue(this.selectedSuffix);
    }

    /**
     * Callers must pass values in the current wheel ranges: hour 1..12 or 0..23, minute 0..59,
     * suffix 0..1.
     */
    public void setSelectedTime(int hour, int minute, int suffix) {
        this.selectedHour = hour;
        this.selectedMinute = minute;
        this.selectedSuffix = suffix;
        this.hourPicker.setValue(hour);
        this.minutePicker.setValue(minute);
        this.suffixPicker.setValue(suffix);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only the matching field changes; the others keep their last values so the report is
        // always the full time.
        switch (picker.getId()) {
            case R.id.np_hour:
                this.selectedHour = newVal;
                break;
            case R.id.np_minute:
                this.selectedMinute = newVal;
                break;
            case R.id.np_suffix:
                this.selectedSuffix = newVal;
                break;
        }
        if (this.timeChangeListener != null) {
            // The hour is sent as a bare number with no zero padding, while the minute is sent
            // padded, e.g. "7", "05", "PM".
            this.timeChangeListener.onTimeChanged(String.valueOf(this.selectedHour), this.minuteLabels[this.selectedMinute], this.suffixLabels[this.selectedSuffix]);
        }
    }

    public interface TimeChangeListener {
        void onTimeChanged(String hour, String minute, String suffix);
    }
}
