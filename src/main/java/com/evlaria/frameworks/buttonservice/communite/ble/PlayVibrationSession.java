/*
 * Connects when needed, then PlayVibrationState sends vibrationSetting and waits for the
 * completion callback. The callback's result, a refused send or the timer decides the end code, 0
 * or 1343; no extra info is returned.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;

/**
 * Connects, then plays one vibration; 1343 when the device does not play it.
 */
public class PlayVibrationSession extends ConnectableSession {
    public LightVibrationSetting vibrationSetting;

    public PlayVibrationSession(LightVibrationSetting vibrationSetting, BleAdapter bleAdapter,
                                BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.PLAY_VIBRATION, bleAdapter, bleSessionCallback, sdkCallback);
        this.vibrationSetting = vibrationSetting;
    }

    @Override
    public BleSession copyObject() {
        // The copy carries the same vibration setting and device.
        BleSession session = new PlayVibrationSession(vibrationSetting, bleAdapter, bleSessionCallback, sdkCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        return createConcreteState(SessionState.PLAY_VIBRATION_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.PLAY_VIBRATION_STATE, PlayVibrationState.class.getName());
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    public class PlayVibrationState extends BleState {
        public PlayVibrationState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timer starts before the request so a device that never answers still ends the
            // session; a refused request stops it again before ending with 1343.
            startTimeout();
            if (!bleAdapter.playVibration(vibrationSetting)) {
                stopTimeout();
                stop(1343);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnPlayVibrationCompleted(boolean isSuccess) {
            stopTimeout();
            // The only path that ends with 0 is the device confirming the vibration.
            stop(isSuccess ? 0 : 1343);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // No callback in time gives the same 1343 as a device that reports failure.
            stop(1343);
        }
    }
}
