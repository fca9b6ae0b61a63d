/*
 * Clears the link that a list of mappings set up on one device. After connecting, it runs
 * clear-all-mappings, then stop-streaming, then HID disconnect, then done. The last two steps run
 * only when the LinkMode derived from the mappings needs them, and are skipped after a 500 ms
 * delay otherwise. Only the clear step can fail the session, with 1334. A streaming failure or
 * timeout adds 1336 as a sub code, and a HID failure adds nothing. For example, RING_PHONE stops
 * streaming and skips HID, while CONTROL_MUSIC skips streaming and disconnects HID.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.StopStreamingBaseState;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.List;

/**
 * Removes the given mappings' link: clears every mapping on the device (1334 when that fails),
 * then stops streaming and disconnects HID as their mode needs, and stores an empty mapping list.
 */
public class ClearLinkMappingsSession extends ConnectableSession {
    /**
     * The list this session was built from; copyObject passes this same list object to the copy.
     */
    public List<Mapping> mappings;
    public LinkMode mode;

    public ClearLinkMappingsSession(List<Mapping> mappings, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback,
                                    SdkCallback sdkCallback) {
        super(SessionType.UI, CommunicateMode.CLEAN_LINK_MAPPINGS, bleAdapter, bleSessionCallback, sdkCallback);
        this.mappings = mappings;
        // Derived once here, after the base constructor, so every later state sees the same mode.
        this.mode = LinkMode.fromMappings(mappings);
    }

    @Override
    public BleSession copyObject() {
        ClearLinkMappingsSession session = new ClearLinkMappingsSession(mappings, bleAdapter, bleSessionCallback, sdkCallback);
        // Carries over the device the original session holds, which the copy's constructor would
        // otherwise take from the adapter.
        session.setDevice(device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        // ConnectableSession enters this state once the device is connected.
        return createConcreteState(SessionState.CHOOSE_DISABLE_LINK_MAPPINGS_STATE);
    }

    @Override
    public void buildExtraInfoReturned() {
    }

    @Override
    public void initStateMap() {
        // Keeps the keys the superclass maps and adds this session's own keys.
        super.initStateMap();
        sessionStateMap.put(SessionState.CHOOSE_DISABLE_LINK_MAPPINGS_STATE, ChooseDisableLinkMappingsState.class.getName());
        sessionStateMap.put(SessionState.CLEAR_ALL_MAPPINGS_STATE, ClearAllMappingsState.class.getName());
        sessionStateMap.put(SessionState.CLEAR_MAPPING_STOP_STREAMING, ClearMappingStopStreamingState.class.getName());
        sessionStateMap.put(SessionState.CLEAR_MAPPING_DISCONNECT_HID, ClearMappingDisconnectHIDState.class.getName());
        sessionStateMap.put(SessionState.DONE_CLEAR_LINK_MAPPING_STATE, DoneClearLinkMappingState.class.getName());
    }

    public class ChooseDisableLinkMappingsState extends BleState {
        public ChooseDisableLinkMappingsState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Always goes straight to clearing; nothing is decided here.
            enterState(createConcreteState(SessionState.CLEAR_ALL_MAPPINGS_STATE));
            return true;
        }
    }

    public class ClearAllMappingsState extends ClearMappingBaseState {
        public ClearAllMappingsState() {
            // The base state sends the clear command through this adapter and reports back to this
            // session.
            super(bleAdapter, ClearLinkMappingsSession.this);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                return createConcreteState(SessionState.CLEAR_MAPPING_STOP_STREAMING);
            }
            // Ends the whole session; returning null gives the base state no next state.
            stop(1334);
            return null;
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1334);
            return null;
        }
    }

    /**
     * Stops streaming when isNeedStopStreaming; a failure records 1336 and the session goes on.
     */
    public class ClearMappingStopStreamingState extends StopStreamingBaseState {
        public ClearMappingStopStreamingState() {
            super(bleAdapter, ClearLinkMappingsSession.this);
        }

        public boolean isNeedStopStreaming() {
            // Only RING_PHONE needs streaming stopped.
            return mode == LinkMode.RING_PHONE;
        }

        @Override
        public boolean onEnter() {
            if (!isNeedStopStreaming()) {
                log("No need to stop streaming.");
                // The 500 ms delay applies only on this skip path, before the HID step.
                enterStateWithDelayTime(createConcreteState(SessionState.CLEAR_MAPPING_DISCONNECT_HID), 500);
                return true;
            }
            return super.onEnter();
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (!isSuccess) {
                // Recorded as a sub code only; the session still goes on to the HID step.
                addFailureCode(1336);
            }
            return createConcreteState(SessionState.CLEAR_MAPPING_DISCONNECT_HID);
        }

        @Override
        public BleState getStateOnTimeOut() {
            // A timeout counts as a failed stop, so it also records 1336 and moves on.
            return getStateOnCompleted(false);
        }
    }

    /**
     * Disconnects HID when isNeedDisConnectHID; best effort, no failure code.
     */
    public class ClearMappingDisconnectHIDState extends BleState {
        public ClearMappingDisconnectHIDState() {
            super(TAG);
        }

        public boolean isNeedDisConnectHID() {
            // Only CONTROL_MUSIC and TAKE_PHOTO need HID disconnected.
            return mode == LinkMode.CONTROL_MUSIC || mode == LinkMode.TAKE_PHOTO;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            if (isNeedDisConnectHID()) {
                // Started before the command, so an answer that arrives at once still cancels it
                // through handleOnHidDisconnected.
                startTimeout();
                if (bleAdapter.hidDisconnect()) {
                    return true;
                }
                // The command was not accepted, so the timeout is cancelled and the flow falls
                // through to done without a failure code.
                stopTimeout();
            }
            enterStateWithDelayTime(createConcreteState(SessionState.DONE_CLEAR_LINK_MAPPING_STATE), 500);
            return true;
        }

        @Override
        public int getTimeout() {
            // 5 s instead of the default 30 s.
            return 5000;
        }

        @Override
        public boolean handleOnHidDisconnected() {
            stopTimeout();
            enterState(createConcreteState(SessionState.DONE_CLEAR_LINK_MAPPING_STATE));
            return true;
        }

        @Override
        public boolean handleOnHidConnected() {
            // Either HID answer ends the wait the same way.
            return handleOnHidDisconnected();
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            // No answer within 5 s still finishes the session, with no failure code.
            enterState(createConcreteState(SessionState.DONE_CLEAR_LINK_MAPPING_STATE));
        }
    }

    public class DoneClearLinkMappingState extends BleState {
        public DoneClearLinkMappingState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // Stores an empty JSON array for this serial, so no mappings remain saved for
            // automatic setting.
            DevicePreferenceUtils.setAutoSetMapping(context, serial, "[]");
            // Ends with 0 even when 1336 was recorded; that code reaches the callback only in the
            // sub code list.
            stop(0);
            return true;
        }
    }
}
