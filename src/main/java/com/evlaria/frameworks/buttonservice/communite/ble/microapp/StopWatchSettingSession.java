package com.evlaria.frameworks.buttonservice.communite.ble.microapp;

import com.evlaria.ble.setting.flashlink.EventMappingEnum;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.ConnectableSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCStopWatchSetting;

/**
 * Connects to the device first, then sends the stopwatch second-hand setting; it ends with 0 on
 * success and 1384 on a failed reply, a failed send or a timeout.
 */
public class StopWatchSettingSession extends ConnectableSession {

    /**
     * The field has the same name as its type.
     */
    public MCStopWatchSetting MCStopWatchSetting;

    public StopWatchSettingSession(MCStopWatchSetting MCStopWatchSetting, BleAdapter bleAdapter, BleSession.BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.STOP_WATCH_SETTING, bleAdapter, bleSessionCallback, sdkCallback);
        this.MCStopWatchSetting = MCStopWatchSetting;
    }

    @Override
    public BleSession copyObject() {
        // The copy shares the same setting object rather than a clone.
        StopWatchSettingSession session = new StopWatchSettingSession(MCStopWatchSetting, bleAdapter, bleSessionCallback, sdkCallback);
        session.setDevice(device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        // The cast holds only while the state map binds SET_STOP_WATCH_SETTING_STATE to
        // SetStopWatchSettingState.
        BleState bleState = createConcreteState(SessionState.SET_STOP_WATCH_SETTING_STATE);
        ((SetStopWatchSettingState) bleState).setStopWatchSecondHand(MCStopWatchSetting.getStopWatchSecondHand());
        return bleState;
    }

    @Override
    public void initStateMap() {
        // The parent map entries, including the connection states, must be kept before the
        // stopwatch state is added.
        super.initStateMap();
        sessionStateMap.put(SessionState .SET_STOP_WATCH_SETTING_STATE, SetStopWatchSettingState.class.getName());
    }

    @Override
    public void buildExtraInfoReturned() {

    }

    public class SetStopWatchSettingState extends BleState {

        public EventMappingEnum.StopWatchSecondHand stopWatchSecondHand;

        public SetStopWatchSettingState() {
            super(TAG);
        }

        @Override
        public boolean handleOnMicroAppConfigCompleted(boolean isSuccess) {
            stopTimeout();
            // Any config-complete reply ends the session here.
            stop(isSuccess ? 0 : 1384);
            return true;
        }


        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            // Must be set through setStopWatchSecondHand before entry; getStateAfterConnected does
            // this.
            if (!bleAdapter.setStopWatchSetting(stopWatchSecondHand)) {
                // The timeout is stopped before stop() so it cannot fire after the session has
                // already ended.
                stopTimeout();
                stop(1384);
                return false;
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            stop(1384);
        }

        public void setStopWatchSecondHand(EventMappingEnum.StopWatchSecondHand stopWatchSecondHand) {
            this.stopWatchSecondHand = stopWatchSecondHand;
        }
    }
}
