/*
 * Connects when needed, then runs the single DisableOldGoalTrackingState, whose result ends the
 * session directly instead of naming a next state. The end code is 0 on success and 1362 on a
 * failed or timed-out request. Unlike the base class, it returns no device profile in
 * extraInfoReturned.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.DisableGoalTrackingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns goal tracking off on the device's goal button; 1362 when the device does not take it.
 */
public class DisableGoalTrackingSession extends ConnectableSession {
    /**
     * The stored mappings when the session was built; empty when none were stored.
     */
    public List<Mapping> oldMappings;

    public DisableGoalTrackingSession(BleAdapter bleAdapter, BleSessionCallback callback, SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.DISABLE_GOAL_TRACKING, bleAdapter, callback, sdkCallback);
        // Read with the context and serial the session holds; a null result becomes an empty list,
        // so oldMappings itself is never null.
        List<Mapping> stored = DevicePreferenceUtils.getAutoMapping(context, serial);
        oldMappings = stored == null ? new ArrayList<Mapping>() : stored;
    }

    @Override
    public BleSession copyObject() {
        DisableGoalTrackingSession session = new DisableGoalTrackingSession(bleAdapter, bleSessionCallback, sdkCallback);
        // Only the device is carried over; the copy reads the stored mappings again in its own
        // constructor instead of taking oldMappings.
        session.setDevice(device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        return createConcreteState(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE);
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE, DisableOldGoalTrackingState.class.getName());
    }

    public class DisableOldGoalTrackingState extends DisableGoalTrackingBaseState {
        public DisableOldGoalTrackingState() {
            super(bleAdapter, DisableGoalTrackingSession.this);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            // stop has already ended the session, so null is returned and no next state is built.
            stop(isSuccess ? 0 : 1362);
            return null;
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1362);
            return null;
        }
    }
}
