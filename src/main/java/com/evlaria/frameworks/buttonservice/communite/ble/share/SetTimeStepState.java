/*
 * A StepState that always runs: send asks the adapter to set the time, and the answer ends the
 * step.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;

/**
 * Sets the device clock to the phone's time; a failure records 1304 and the session goes on.
 */
public class SetTimeStepState extends StepState {
    private BleAdapter bleAdapter;

    public SetTimeStepState(BleAdapter bleAdapter, BleSession currentSession, BleSession.SessionState nextState) {
        super(currentSession, nextState, 1304);
        this.bleAdapter = bleAdapter;
    }

    @Override
    public boolean isNeeded() {
        // Never skipped, unlike the HID and streaming steps, whose defaults are false.
        return true;
    }

    @Override
    public boolean send() {
        return bleAdapter.setTime();
    }

    @Override
    public boolean handleOnSetTimeCompleted(boolean isSuccess) {
        onStepCompleted(isSuccess);
        return true;
    }
}
