package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.ClearLinkMappingsSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;

import java.util.List;

/**
 * Session that clears link mappings on a watch, deciding from the mappings whether streaming must
 * be stopped and HID disconnected before clearing.
 */
public class WatchClearLinkMappingSession extends ClearLinkMappingsSession {
    /**
     * Set only by ChooseDisableLinkMappingsState; stays false when mappings is null or has no
     * streaming action.
     */
    public boolean hasStreaming;
    public boolean hasHID;

    public WatchClearLinkMappingSession(List<Mapping> mappings, BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback callback) {
        super(mappings, bleAdapter, bleSessionCallback, callback);
    }

    @Override
    public BleSession copyObject() {
        // The copy starts with both flags false; they are recomputed when
        // ChooseDisableLinkMappingsState runs again.
        BleSession newSession = new WatchClearLinkMappingSession(mappings, bleAdapter, bleSessionCallback, sdkCallback);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Replaces or adds state classes so the base session's state lookup builds these inner
        // classes.
        sessionStateMap.put(SessionState.CHOOSE_DISABLE_LINK_MAPPINGS_STATE, ChooseDisableLinkMappingsState.class.getName());
        sessionStateMap.put(SessionState.CLEAR_MAPPING_STOP_STREAMING, SlimClearMappingStopStreaming.class.getName());
        sessionStateMap.put(SessionState.CLEAR_MAPPING_DISCONNECT_HID, SlimClearMappingDisconnectHIDState.class.getName());
    }

    public class ChooseDisableLinkMappingsState extends BleState {

        public ChooseDisableLinkMappingsState() {
            super(WatchClearLinkMappingSession.this.TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // A null mappings list leaves both flags false, so the stop-streaming and
            // disconnect-HID states report nothing to do.
            if (mappings != null) {
                for (Mapping mapping : mappings) {
                    // Flags are only ever set to true here, never reset, so a mapping seen earlier
                    // keeps its flag for the session's life.
                    MicroAppMode mAppMode = MicroAppMode.fromAction(mapping.getAction());
                    if (mAppMode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (mAppMode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
            }
            // Goes straight to clearing all mappings after 500 ms regardless of the flags; the
            // flags are read later by the stop-streaming and disconnect-HID states.
            enterStateWithDelayTime(createConcreteState(SessionState.CLEAR_ALL_MAPPINGS_STATE), 500);
            return true;
        }
    }

    public class SlimClearMappingStopStreaming extends ClearMappingStopStreamingState {

        @Override
        public boolean isNeedStopStreaming() {
            return hasStreaming;
        }
    }

    public class SlimClearMappingDisconnectHIDState extends ClearMappingDisconnectHIDState {

        @Override
        public boolean isNeedDisConnectHID() {
            return hasHID;
        }
    }
}
