package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StopStreamingBaseState;

/**
 * One-step session that asks the device to stop streaming; it goes straight to the stop state,
 * with no connect step before it.
 */
public class StopStreamingSession extends BleSession {
    public static final String TAG = "StopStreamingSession";

    public StopStreamingSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.STOP_STREAMING, bleAdapter, bleSessionCallback);
    }

    @Override
    public BleSession copyObject() {
        BleSession session =
                new StopStreamingSession(bleAdapter, bleSessionCallback);
        session.setDevice(this.device);
        return session;
    }

    @Override
    public void initStateMap() {
        // The parent's states are not added here, so only the stop state can be created.
        sessionStateMap
                .put(SessionState.STOP_STREAMING_STATE, StopStreamingState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        // If the device is not ready, the session ends at once with the stop-streaming failure
        // code and sends no command.
        if (bleAdapter.isDeviceReady()) {
            enterState(createConcreteState(SessionState.STOP_STREAMING_STATE));
        } else {
            stop(1336);
        }
        // Returns true on both paths; the outcome is passed through stop().
        return true;
    }

    public class StopStreamingState extends StopStreamingBaseState {

        public StopStreamingState() {
            super(bleAdapter, StopStreamingSession.this);
            log("Stop streaming to device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            // Success and failure both end the session here, so no follow-up state exists.
            stop(isSuccess ? 0 : 1336);
            return null;
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1336);
            return null;
        }
    }

    @Override
    public void buildExtraInfoReturned() {
        // Nothing to do
    }
}
