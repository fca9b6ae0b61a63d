package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * Session that gives hand control back to the device; it ends with 0 on success and 1354 on any
 * failure.
 */
public class MCAReleaseHandControlSession extends MicroAppSession {

    public MCAReleaseHandControlSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.MICRO_APP_RELEASE_HAND_CONTROL, bleAdapter, bleSessionCallback);
    }

    @Override
    public BleSession copyObject() {
        MCAReleaseHandControlSession session = new MCAReleaseHandControlSession(this.bleAdapter, this.bleSessionCallback);
        session.setDevice(this.device);
        return session;
    }

    @Override
    public void initStateMap() {
        sessionStateMap.put(SessionState.RELEASE_HAND_CONTROL_STATE, ReleaseHandControlState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        enterState(createConcreteState(SessionState.RELEASE_HAND_CONTROL_STATE));
        return true;
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    public class ReleaseHandControlState extends BleState {

        public ReleaseHandControlState() {
            super(TAG);
            // Logged when the state is created, not when it is entered.
            log("Release hand control of device with serial " + serial);
        }

        @Override
        public boolean handleOnReleaseHandsControlCompleted(boolean isSuccess) {
            stopTimeout();
            // One answer from the device ends the session; there is no retry.
            stop(isSuccess ? 0 : 1354);
            return true;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            // If the command cannot be sent, the timeout is stopped first so it cannot fire after
            // the session has already ended.
            if (!bleAdapter.releaseHandControl()) {
                stopTimeout();
                stop(1354);
                return false;
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Release hand control timeout");
            stop(1354);
        }
    }
}
