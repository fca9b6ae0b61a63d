package com.portfolio.platform.activity;

import com.solrerio.DeviceConnectionEvent;
import com.solrerio.FlagResult;
import com.solrerio.LabelState;
import com.solrerio.OtaEventHandler;
import com.solrerio.StartCalibrationEvent;

public class CalibrationActivity extends BaseCalibrationActivity {
    /**
     * Each override here only forwards to the base class. The OtaEventHandler annotations are what
     * mark these methods as event receivers.
     */
    @Override
    public void onDeviceConnectionStateChanged(DeviceConnectionEvent inEvent) {
        super.onDeviceConnectionStateChanged(inEvent);
    }

    @OtaEventHandler
    @Override
    public void onMovingHandCompleted(LabelState event) {
        super.onMovingHandCompleted(event);
    }

    @OtaEventHandler
    @Override
    public void onResetHandComplete(FlagResult event) {
        super.onResetHandComplete(event);
    }

    @OtaEventHandler
    @Override
    public void onStartCalibrationComplete(StartCalibrationEvent event) {
        super.onStartCalibrationComplete(event);
    }
}
