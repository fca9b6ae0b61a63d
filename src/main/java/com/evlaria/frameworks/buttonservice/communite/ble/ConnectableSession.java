/*
 * Base for sessions that need a live link before their real work: onStart asks
 * bleAdapter.isDeviceReady and either jumps straight to the subclass's getStateAfterConnected
 * state or runs ConnectState, whose connect callback leads to that same state. The inner step
 * states form a reusable chain (clear mappings, choose, set mappings, start streaming, HID
 * connect, done) that subclasses wire by passing SessionState keys. Each step builds its successor
 * through createConcreteState when it finishes, so every key handed to these constructors has to
 * be registered in sessionStateMap by the subclass's initStateMap. Mapping steps that fail only
 * add a failure code and the chain continues; DoneState ends the session with code 0.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.HidConnectStepState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StartStreamingStepState;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;

import java.util.List;

/**
 * A session that first makes sure the device is connected: when it already is, the session goes
 * straight to getStateAfterConnected; otherwise it connects first and ends with FAILURE_CONNECT
 * when the device does not connect in time. The states after ConnectState are the steps that
 * pairing, sync and OTA share to write the stored mappings back; each session gives them its keys.
 */
public abstract class ConnectableSession extends BleSession {
    /**
     * Handed to StartStreamingStepState by StartStreamingForMappingsState; subclasses also pass it
     * to their own constructor when copying themselves.
     */
    public SdkCallback sdkCallback;

    public ConnectableSession(SessionType sessionType, CommunicateMode communicateMode, BleAdapter bleAdapter,
                              BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(sessionType, communicateMode, bleAdapter, bleSessionCallback);
        this.sdkCallback = sdkCallback;
    }

    /**
     * Called from two places, onStart when the device is already ready and ConnectState once it
     * connects, so both paths reach the same first working state.
     */
    public abstract BleState getStateAfterConnected();

    @Override
    public void initStateMap() {
        // Only the connect step is registered here; every subclass calls super.initStateMap first
        // and then adds the keys of its own states.
        sessionStateMap.put(SessionState.CONNECT_STATE, ConnectState.class.getName());
    }

    /**
     * Returns the device's profile under "device".
     */
    @Override
    public void buildExtraInfoReturned() {
        extraInfoReturned.putParcelable("device", EvlariaDeviceProfile.cloneFrom(bleAdapter));
    }

    @Override
    public boolean onStart(Object... params) {
        // Returns true on both branches: a connect that fails is reported later through
        // stop(FAILURE_CONNECT), not through this return value.
        if (bleAdapter.isDeviceReady()) {
            enterState(getStateAfterConnected());
        } else {
            enterState(createConcreteState(SessionState.CONNECT_STATE));
        }
        return true;
    }

    /**
     * Waits on the adapter's connect callback: a connect moves on to getStateAfterConnected, while
     * a disconnect, a refused connect call or the timer all end the session with FAILURE_CONNECT.
     */
    public class ConnectState extends BleState {

        public ConnectState() {
            super(TAG);
            log("Connect to device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timer is started before connect so that a connect which never calls back still
            // ends the session; when connect is refused outright the timer is stopped again before
            // stop, as on every other exit from this state.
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
            // The timer is stopped before moving on so that onTimeout does not end a session that
            // is already in its next state.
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

    /**
     * True when some mapping's action is served in the given mode.
     */
    public static boolean hasMode(List<Mapping> mappings, MicroAppMode mode) {
        // A null list counts as having no mapping in any mode, so the result is false; the loop
        // returns at the first match, e.g. for mappings whose actions map to STREAMING then HID,
        // hasMode(list, HID) checks both and returns true on the second.
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                if (MicroAppMode.fromAction(mapping.getAction()) == mode) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears every mapping; a failure or timeout records 1334 and the session goes on to nextState.
     */
    public class ClearMappingsStepState extends ClearMappingBaseState {
        /**
         * Held as a key, not a state object: the next state is only built when the clear step
         * reports its result.
         */
        private SessionState nextState;

        public ClearMappingsStepState(SessionState nextState) {
            super(bleAdapter, ConnectableSession.this);
            this.nextState = nextState;
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (!isSuccess) {
                // The failure is recorded but not fatal: the session still moves to nextState, so
                // the stored mappings are written even when the clear did not succeed.
                addFailureCode(1334);
            }
            return createConcreteState(nextState);
        }

        @Override
        public BleState getStateOnTimeOut() {
            // A timeout is treated exactly like a failed clear, code 1334 and all.
            return getStateOnCompleted(false);
        }
    }

    /**
     * Goes on to setMappingState when there are mappings to write, else to doneState.
     */
    public class ChooseSetMappingsState extends BleState {
        private List<Mapping> mappings;
        private SessionState setMappingState;
        private SessionState doneState;

        public ChooseSetMappingsState(List<Mapping> mappings, SessionState setMappingState, SessionState doneState) {
            super(TAG);
            this.mappings = mappings;
            this.setMappingState = setMappingState;
            this.doneState = doneState;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Which steps a null or empty list skips depends on the doneState the subclass passes;
            // OTA and pairing both pass their done state, so writing mappings, streaming and HID
            // are all skipped there.
            if (mappings == null || mappings.isEmpty()) {
                enterState(createConcreteState(doneState));
            } else {
                enterState(createConcreteState(setMappingState));
            }
            return true;
        }
    }

    /**
     * Writes the mappings; a failure or timeout records 1331 and the session goes on to nextState.
     */
    public class SetMappingsStepState extends SetMappingBaseState {
        private SessionState nextState;

        public SetMappingsStepState(List<Mapping> mappings, SessionState nextState) {
            // Gets the session's device as set through setDevice along with the list to write.
            super(mappings, device, bleAdapter, ConnectableSession.this);
            this.nextState = nextState;
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (!isSuccess) {
                // Not fatal either: nextState, the streaming step in OTA and pairing, still runs
                // after a failed write.
                addFailureCode(1331);
            }
            return createConcreteState(nextState);
        }

        @Override
        public BleState getStateOnTimeOut() {
            return getStateOnCompleted(false);
        }
    }

    /**
     * Starts streaming when a mapping needs it.
     */
    public class StartStreamingForMappingsState extends StartStreamingStepState {
        private List<Mapping> mappings;

        public StartStreamingForMappingsState(List<Mapping> mappings, SessionState nextState) {
            super(sdkCallback, bleAdapter, ConnectableSession.this, nextState);
            this.mappings = mappings;
        }

        @Override
        public boolean isNeedStartStreaming() {
            // Answers for the base state whether streaming is started; a null list or one with no
            // STREAMING action gives false.
            return hasMode(mappings, MicroAppMode.STREAMING);
        }
    }

    /**
     * Connects HID when a mapping needs it.
     */
    public class HidConnectForMappingsState extends HidConnectStepState {
        private List<Mapping> mappings;

        public HidConnectForMappingsState(List<Mapping> mappings, SessionState nextState) {
            super(bleAdapter, ConnectableSession.this, nextState);
            this.mappings = mappings;
        }

        @Override
        public boolean isNeedConnectHID() {
            return hasMode(mappings, MicroAppMode.HID);
        }
    }

    /**
     * Ends the session with success, logging getSummary.
     */
    public class DoneState extends BleState {
        public DoneState() {
            super(TAG);
        }

        /**
         * Hook for subclasses to append to the done log line; the default empty string leaves it
         * as "All done of " plus TAG.
         */
        public String getSummary() {
            return "";
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            log("All done of " + TAG + getSummary());
            // Code 0 is the success code these sessions pass to stop, the same one the single-step
            // sessions use when the device confirms.
            stop(0);
            return true;
        }
    }
}
