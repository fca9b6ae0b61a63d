package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;

/**
 * A session that first makes sure the device is connected: when it already is, the session goes
 * straight to getStateAfterConnected; otherwise it connects first and ends with FAILURE_CONNECT
 * when the device does not connect in time.
 */
public abstract class ConnectableSession extends BleSession {
    public SdkCallback sdkCallback;

    public ConnectableSession(SessionType sessionType, CommunicateMode communicateMode, BleAdapter bleAdapter,
                              BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(sessionType, communicateMode, bleAdapter, bleSessionCallback);
        this.sdkCallback = sdkCallback;
    }

    public abstract BleState getStateAfterConnected();

    @Override
    public void initStateMap() {
        sessionStateMap.put(SessionState.CONNECT_STATE, ConnectState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        if (bleAdapter.isDeviceReady()) {
            enterState(getStateAfterConnected());
        } else {
            enterState(createConcreteState(SessionState.CONNECT_STATE));
        }
        return true;
    }

    public class ConnectState extends BleState {

        public ConnectState() {
            super(TAG);
            log("Connect to device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            if (!bleAdapter.connect()) {
                stopTimeout();
                stop(FAILURE_CONNECT);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnDeviceConnected() {
            stopTimeout();
            enterState(getStateAfterConnected());
            return true;
        }

        @Override
        public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
            stopTimeout();
            stop(FAILURE_CONNECT);
            return true;
        }

        @Override
        public int getTimeout() {
            return 20000;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Connect timeout.");
            stop(FAILURE_CONNECT);
        }
    }
}
