package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;

/**
 * A session that plays a single vibration and ends, unlike the animation session, which can chain
 * several steps.
 */
public class MCABuzzSession extends MicroAppSession {

    public LightVibrationSetting lightVibrationSetting;

    public MCABuzzSession(LightVibrationSetting vibrationSetting, BleAdapter bleAdapter,
            BleSessionCallback bleSessionCallback) {
        super(CommunicateMode.MICRO_APP_BUZZ, bleAdapter, bleSessionCallback);
        this.lightVibrationSetting = vibrationSetting;
    }

    @Override
    public BleSession copyObject() {
        return new MCABuzzSession(lightVibrationSetting, bleAdapter, bleSessionCallback);
    }

    @Override
    public void initStateMap() {
        sessionStateMap.put(BleSession.SessionState.PLAY_VIBRATION_STATE,
                PlayVibrationState.class.getName());
    }

    @Override
    public boolean onStart(Object... params) {
        // The cast relies on initStateMap mapping PLAY_VIBRATION_STATE to this session's own inner
        // PlayVibrationState.
        PlayVibrationState state = (PlayVibrationState) createConcreteState(SessionState.PLAY_VIBRATION_STATE);
        state.setVibrationSetting(lightVibrationSetting);
        enterState(state);
        return true;
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    // ====================== Concrete State =======================

    public class PlayVibrationState extends BleState {

        public LightVibrationSetting vibrationSetting;

        public PlayVibrationState() {
            super(TAG);
            log("Play animation of device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            boolean status = bleAdapter.playVibration(vibrationSetting);
            if (!status) {
                stopTimeout();
                // In this session any vibration failure ends the session with 1343 instead of
                // being recorded and skipped.
                stop(1343);
            }
            return status;
        }

        @Override
        public boolean handleOnPlayVibrationCompleted(final boolean success) {
            stopTimeout();
            // Stopping is held back until the buzz should be over: 3000 ms for a long buzz, and
            // otherwise 1000 ms per repeat. For example, 2 repeats gives 2000 ms. The result of
            // the command is only reported after that wait.
            int delay = vibrationSetting.isLong() ? 3000 : vibrationSetting.getNumRepeat() * 1000;
            enterTaskWithDelayTime(new Runnable() {
                @Override
                public void run() {
                    stop(success ? 0 : 1343);
                }
            }, delay);
            return true;
        }

        @Override
        public boolean handleOnSendNotificationHandControlCompleted(final boolean success) {
            stopTimeout();
            // Treated the same way as a completed vibration.
            int delay = vibrationSetting.isLong() ? 3000 : vibrationSetting.getNumRepeat() * 1000;
            enterTaskWithDelayTime(new Runnable() {
                @Override
                public void run() {
                    stop(success ? 0 : 1343);
                }
            }, delay);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Play vibration timeout");
            stop(1343);
        }

        public void setVibrationSetting(LightVibrationSetting vibrationSetting) {
            this.vibrationSetting = vibrationSetting;
        }
    }
}
