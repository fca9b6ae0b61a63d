package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * Session that asks the device for hand control; it ends with 0 on success and 1351 on a failed
 * reply, a failed send or a timeout.
 */
public class MCARequestHandControlSession extends MicroAppSession {

    public MCARequestHandControlSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.MICRO_APP_REQUEST_HAND_CONTROL, bleAdapter, bleSessionCallback);
    }

    @Override
    public BleSession copyObject() {
        MCARequestHandControlSession session = new MCARequestHandControlSession(this.bleAdapter, this.bleSessionCallback);
        session.setDevice(this.device);
        return session;
    }

    @Override
    public void initStateMap() {
        sessionStateMap.put(SessionState.REQUEST_HAND_CONTROL_STATE, RequestHandControlState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        enterState(createConcreteState(SessionState.REQUEST_HAND_CONTROL_STATE));
        return true;
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    public class RequestHandControlState extends BleState {

        public RequestHandControlState() {
            super(TAG);
            // Logged when the state is created, not when it is entered.
            log("Request hand control of device with serial " + serial);
        }

        @Override
        public boolean handleOnRequestHandsControlCompleted(boolean isSuccess) {
            stopTimeout();
            if (!isSuccess) {
                // A refusal or a failed reply ends the session; no move is attempted here.
                stop(1351);
            } else {
                stop(0);
            }
            return true;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            // If the command cannot be sent, the timeout is stopped so the session is not stopped
            // a second time.
            if (!bleAdapter.requestHandControl()) {
                stopTimeout();
                stop(1351);
                return false;
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Request control hand timeout");
            stop(1351);
        }
    }
}
