package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.SetLinkMappingsSession;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Session that replaces the button mappings on a watch. Index 0 of hasStreaming and hasHID
 * describes the old mappings, index 1 the new ones.
 */
public class WatchSetLinkMappingsSession extends SetLinkMappingsSession {
    public List<Mapping> updatedMappings;
    public boolean[] hasStreaming;
    public boolean[] hasHID;

    public WatchSetLinkMappingsSession(List<Mapping> mappings, SdkCallback sdkCallback, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback) {
        super(mappings, sdkCallback, bleAdapter, bleSessionCallback);
        hasStreaming = new boolean[2];
        hasHID = new boolean[2];
        updatedMappings = new ArrayList<Mapping>();
        // retainAll against the same list removes nothing, so intersection is always a full copy
        // of mappings in the same order.
        List<Mapping> intersection = new ArrayList<Mapping>(mappings);
        intersection.retainAll(mappings);
        StringBuilder stringBuilder = new StringBuilder();
        for (Mapping mapping : intersection) {
            stringBuilder.append(mapping.toString());
            stringBuilder.append("\n");
        }
        MFLogger.d(TAG, "Mapping : " + stringBuilder.toString());
        // With UNMAP_ONE_BUTTON the copy made here is sent; otherwise this.mappings, as set by the
        // superclass constructor, is sent.
        if (bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON)) {
            updatedMappings = intersection;
        } else {
            updatedMappings = this.mappings;
        }
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // These entries replace the superclass states for the same keys, so they must come after
        // super.initStateMap().
        sessionStateMap.put(BleSession.SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE, WatchChooseDisableOldLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE, WatchClearAllMappingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID, WatchClearMappingDisconnectHIDState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING, WatchClearMappingStopStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE, WatchChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_STATE, WatchSetMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_START_STREAMING_STATE, WatchSetMappingStartStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_CONNECT_HID_STATE, WatchSetMappingConnectHIDState.class.getName());
    }

    @Override
    public BleSession copyObject() {
        // Builds a new session from the original mappings. The streaming and HID flags start out
        // false again, and only the device is carried over.
        WatchSetLinkMappingsSession newSession = new WatchSetLinkMappingsSession(mappings, sdkCallback, bleAdapter, bleSessionCallback);
        newSession.setDevice(device);
        return newSession;
    }

    /**
     * Waits 500 ms, then records whether any old mapping uses streaming or HID before the mappings
     * are cleared.
     */
    public class WatchChooseDisableOldLinkMappingsState extends BleState {

        public WatchChooseDisableOldLinkMappingsState() {
            super(WatchSetLinkMappingsSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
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
            // Flags are only ever set to true here, never reset, so one streaming or HID mapping
            // is enough to trigger the later stop or disconnect.
            for (Mapping mapping : oldMappings) {
                MicroAppMode mode = MicroAppMode.fromAction(mapping.getAction());

                if (mode == MicroAppMode.STREAMING) {
                    hasStreaming[0] = true;
                } else if (mode == MicroAppMode.HID) {
                    hasHID[0] = true;
                }
            }
            enterState(createConcreteState(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE));
        }
    }

    /**
     * Clears every mapping on the device, unless the firmware can unmap buttons one at a time.
     */
    public class WatchClearAllMappingState extends ClearMappingBaseState {
        public WatchClearAllMappingState() {
            super(WatchSetLinkMappingsSession.this.bleAdapter, WatchSetLinkMappingsSession.this);
            log("Clear all mappings of device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            // Any failure or timeout ends the session with code 1334 and no next state.
            if (isSuccess) {
                return createConcreteState(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING);
            } else {
                stop(1334);
                return null;
            }
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1334);
            return null;
        }

        @Override
        public boolean onEnterTask() {
            if (bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON)) {
                log("Firmware supported " + ShineFeature.UNMAP_ONE_BUTTON.name() + ", no need to clear all mappings.");
                // The clear step is skipped, but the flow still goes through stop streaming after
                // 500 ms, so the old streaming and HID flags still apply.
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING), 500);
                return true;
            } else {
                return super.onEnterTask();
            }
        }
    }

    public class WatchClearMappingStopStreamingState extends ClearMappingStopStreamingState {
        @Override
        public boolean isNeedStopStreaming() {
            // Reads the old-mapping flag set in WatchChooseDisableOldLinkMappingsState.
            return hasStreaming[0];
        }
    }

    public class WatchClearMappingDisconnectHIDState extends ClearMappingDisconnectHIDState {
        public WatchClearMappingDisconnectHIDState() {
            log("Disconnect HID to" + serial);
        }

        @Override
        public boolean isNeedDisConnectHID() {
            return hasHID[0];
        }
    }

    public class WatchSetMappingsState extends SetMappingsState {
        public WatchSetMappingsState() {
            // Runs when the state is created, so it takes whichever list the constructor chose.
            setMappings(updatedMappings);
        }
    }

    /**
     * After 500 ms, scans the new mappings. If there are none, the flow goes straight to done and
     * the set, streaming and HID steps are skipped.
     */
    public class WatchChooseSetNewLinkMappingsState extends BleState {
        public WatchChooseSetNewLinkMappingsState() {
            super(WatchSetLinkMappingsSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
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
            // The flags come from mappings, not updatedMappings. The two lists hold the same
            // entries either way.
            if (mappings != null && mappings.size() != 0) {
                for (Mapping mapping : mappings) {
                    MicroAppMode mode = MicroAppMode.fromAction(mapping.getAction());

                    if (mode == MicroAppMode.STREAMING) {
                        hasStreaming[1] = true;
                    } else if (mode == MicroAppMode.HID) {
                        hasHID[1] = true;
                    }
                }
                enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_STATE));
            } else {
                enterState(createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE));
            }
        }
    }

    public class WatchSetMappingStartStreamingState extends SetMappingStartStreamingState {
        @Override
        public boolean isNeedStartStreaming() {
            // Reads the new-mapping flag, index 1.
            return hasStreaming[1];
        }
    }

    public class WatchSetMappingConnectHIDState extends SetMappingConnectHIDState {
        @Override
        public boolean isNeedConnectHID() {
            return hasHID[1];
        }
    }

}
