/*
 * Specializes HandCalibrationFragment by returning the minute hand id. newInstance sets the device
 * name and the countdown timer directly on the fragment's fields.
 */
package com.solrerio;

import android.os.CountDownTimer;

import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;

/**
 * Calibration screen for the minute hand.
 */
public class MinuteCalibrationFragment extends HandCalibrationFragment {

    public static MinuteCalibrationFragment newInstance(String deviceName, CountDownTimer countDownTimer) {
        MinuteCalibrationFragment fragment = new MinuteCalibrationFragment();
        fragment.deviceName = deviceName;
        fragment.countDownTimer = countDownTimer;
        return fragment;
    }

    @Override
    public CalibrationEnums.HandId getHandId() {
        return CalibrationEnums.HandId.MINUTE;
    }
}
