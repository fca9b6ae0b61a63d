package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.DisableGoalTrackingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StartStreamingBaseState;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

/**
 * Session that connects, removes any mapping left from a previous link mode, then starts
 * streaming. Ends with stop(0) on success or a nonzero code on the first failing step.
 */
public class StartStreamingSession extends ConnectableSession {

    public SdkCallback sdkCallback;
    public LinkMode oldMode;

    public StartStreamingSession(SdkCallback callback, BleAdapter adapter,
            BleSessionCallback sessionCallback) {
        super(SessionType.BACK_GROUND, CommunicateMode.STREAMING, adapter, sessionCallback,
                callback);
        this.sdkCallback = callback;
        // oldMode is read once here, so mappings saved after construction are not seen by this
        // session.
        List<Mapping> mappings = DevicePreferenceUtils
                .getAutoMapping(adapter.getContext(), adapter.getSerial());
        // Null mappings means nothing to undo; getStateAfterConnected then goes straight to
        // streaming.
        if (mappings == null) {
            oldMode = null;
        } else {
            oldMode = LinkMode.fromMappings(mappings);
        }
    }

    @Override
    public BleSession copyObject() {
        // The copy rebuilds oldMode from the current saved mappings instead of taking this
        // session's value.
        BleSession session = new StartStreamingSession(sdkCallback, bleAdapter,
                bleSessionCallback);
        session.setDevice(this.device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        // The chooser state switches on oldMode, which would throw on null, so it is entered only
        // when oldMode is set.
        if (oldMode == null) {
            return createConcreteState(SessionState.START_STREAMING_SSS_STATE);
        } else {
            return createConcreteState(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE);
        }
    }

    @Override
    public void initStateMap() {
        // Keeps the parent's states and adds this session's states to the same map.
        super.initStateMap();
        sessionStateMap.put(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE,
                ChooseDisableOldLinkMappingsState.class.getName());
        sessionStateMap
                .put(SessionState.CLEAR_ALL_MAPPINGS_STATE, ClearAllMappingState.class.getName());
        sessionStateMap.put(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE,
                DisableOldGoalTrackingState.class.getName());
        sessionStateMap
                .put(SessionState.START_STREAMING_SSS_STATE, StartStreamingSSSState.class.getName());
        sessionStateMap
                .put(SessionState.DONE_START_STREAMING, DoneStartStreamingState.class.getName());
    }

    public class ChooseDisableOldLinkMappingsState extends BleState {

        public ChooseDisableOldLinkMappingsState() {
            super(StartStreamingSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The decision is made in onTimeout, so entering this state just starts the 500 ms
            // timer.
            startTimeout();
            return true;
        }

        @Override
        public int getTimeout() {
            return 500;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // RING_PHONE and modes not listed need no cleanup; music and photo mappings are
            // cleared; goal tracking has its own disable step.
            switch (oldMode) {
                case RING_PHONE:
                    enterState(createConcreteState(SessionState.START_STREAMING_SSS_STATE));
                    break;
                case CONTROL_MUSIC:
                case TAKE_PHOTO:
                    enterState(createConcreteState(SessionState.CLEAR_ALL_MAPPINGS_STATE));
                    break;
                case GOAL_TRACKING:
                    enterState(createConcreteState(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE));
                    break;
                default:
                    enterState(createConcreteState(SessionState.START_STREAMING_SSS_STATE));
                    break;
            }
        }
    }

    public class ClearAllMappingState extends ClearMappingBaseState {

        public ClearAllMappingState() {
            super(bleAdapter, StartStreamingSession.this);
            log("Clear all mappings of device with serial " + serial);
        }

        /**
         * Every cleanup path that succeeds leads to the same streaming state.
         */
        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                return createConcreteState(SessionState.START_STREAMING_SSS_STATE);
            } else {
                // A failure or timeout ends the session with the same code, and returning null
                // enters no further state.
                stop(1334);
                return null;
            }
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1334);
            return null;
        }
    }

    public class DisableOldGoalTrackingState extends DisableGoalTrackingBaseState {

        public DisableOldGoalTrackingState() {
            super(bleAdapter, StartStreamingSession.this);
            log("Disable goal tracking of device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                return createConcreteState(SessionState.START_STREAMING_SSS_STATE);
            } else {
                // This step reports its own code so it can be told apart from the mapping-clear
                // failure.
                stop(1362);
                return null;
            }
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1362);
            return null;
        }
    }

    public class StartStreamingSSSState extends StartStreamingBaseState {

        public StartStreamingSSSState() {
            super(sdkCallback, bleAdapter, StartStreamingSession.this);
            log("Start streaming to device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                return createConcreteState(SessionState.DONE_START_STREAMING);
            } else {
                // Streaming failure uses its own code, distinct from the two cleanup steps.
                stop(1335);
                return null;
            }
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1335);
            return null;
        }
    }

    public class DoneStartStreamingState extends BleState {

        public DoneStartStreamingState() {
            super(StartStreamingSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            log("All done of " + StartStreamingSession.this.TAG);
            // Reaching this state is the only path that ends the session with code 0.
            stop(0);
            return true;
        }
    }

    @Override
    public void buildExtraInfoReturned() {
        // Nothing to do
    }
}
