/*
 * Hour-hand variant of the calibration screen. newInstance fills the fields the base class reads,
 * and getHandId makes every command it sends apply to the hour hand.
 */
package com.solrerio;

import android.os.CountDownTimer;

import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;

/**
 * Calibration screen for the hour hand.
 */
public class HourCalibrationFragment extends HandCalibrationFragment {

    /**
     * The timer reference is stored as given, so the caller and the fragment share one timer.
     */
    public static HourCalibrationFragment newInstance(String deviceName, CountDownTimer countDownTimer) {
        HourCalibrationFragment fragment = new HourCalibrationFragment();
        fragment.deviceName = deviceName;
        fragment.countDownTimer = countDownTimer;
        return fragment;
    }

    @Override
    public CalibrationEnums.HandId getHandId() {
        return CalibrationEnums.HandId.HOUR;
    }
}
