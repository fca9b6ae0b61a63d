/*
 * A StepState whose request connects HID; whether it runs at all is left to subclasses.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;

/**
 * Connects HID when isNeedConnectHID, allowing 10 s; no failure code, the session goes on either
 * way.
 */
public class HidConnectStepState extends StepState {
    private BleAdapter bleAdapter;

    public HidConnectStepState(BleAdapter bleAdapter, BleSession currentSession, BleSession.SessionState nextState) {
        super(currentSession, nextState, 0);
        this.bleAdapter = bleAdapter;
    }

    public boolean isNeedConnectHID() {
        // By default the step is skipped and the session moves straight to nextState; subclasses
        // override this to run it.
        return false;
    }

    @Override
    public boolean isNeeded() {
        return isNeedConnectHID();
    }

    @Override
    public boolean send() {
        return bleAdapter.hidConnect();
    }

    @Override
    public int getTimeout() {
        return 10000;
    }

    @Override
    public boolean handleOnHidConnected() {
        // A disconnect counts as a failure, but with failureCode 0 nothing is recorded.
        onStepCompleted(true);
        return true;
    }

    @Override
    public boolean handleOnHidDisconnected() {
        onStepCompleted(false);
        return true;
    }
}
