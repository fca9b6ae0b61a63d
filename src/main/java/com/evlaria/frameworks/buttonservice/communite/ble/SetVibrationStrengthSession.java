/*
 * Connects when needed, then SetVibrationStrengthState writes strength and waits for the
 * completion callback. The callback's result, a refused write or the timer decides the end code, 0
 * or 1371; no extra info is returned.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;

/**
 * Connects, then sets how strongly the device vibrates; 1371 when the write fails or times out.
 */
public class SetVibrationStrengthSession extends ConnectableSession {
    /**
     * Passed unchanged to bleAdapter.setVibrationStrength; no range is checked here.
     */
    public int strength;

    public SetVibrationStrengthSession(int strength, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback,
                                       SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.SET_VIBRATION_STRENGTH, bleAdapter, bleSessionCallback, sdkCallback);
        this.strength = strength;
    }

    @Override
    public BleSession copyObject() {
        // The copy carries the same strength and device.
        BleSession session = new SetVibrationStrengthSession(strength, bleAdapter, bleSessionCallback, sdkCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        return createConcreteState(SessionState.SET_VIBRATION_STRENGTH_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.SET_VIBRATION_STRENGTH_STATE, SetVibrationStrengthState.class.getName());
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    public class SetVibrationStrengthState extends BleState {
        public SetVibrationStrengthState() {
            super(TAG);
            log("Set vibration strength " + strength + " of device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timer starts before the write so a device that never answers still ends the
            // session; a refused write stops it again before ending with 1371.
            startTimeout();
            if (!bleAdapter.setVibrationStrength(strength)) {
                stopTimeout();
                stop(1371);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnSetVibrationStrengthCompleted(boolean isSuccess) {
            stopTimeout();
            // The device's confirmation is the only path that ends with 0; a reported failure
            // gives 1371.
            stop(isSuccess ? 0 : 1371);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // No callback in time gives the same 1371 as a failed write.
            stop(1371);
        }
    }
}
