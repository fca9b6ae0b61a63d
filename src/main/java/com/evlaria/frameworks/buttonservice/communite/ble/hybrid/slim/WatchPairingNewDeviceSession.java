package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.PairingNewDeviceSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;

/**
 * Pairing session for watches that clears old mappings, sets new ones, and starts streaming or HID
 * only when a mapping needs them.
 */
public class WatchPairingNewDeviceSession extends PairingNewDeviceSession {
    public static final String TAG = "WatchPairingNewDeviceSession";
    public boolean hasStreaming = false;
    public boolean hasHID;

    public WatchPairingNewDeviceSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback) {
        super(bleAdapter, bleSessionCallback, sdkCallback);
    }

    @Override
    public BleSession copyObject() {
        // The copy starts with both flags false; they are set again when the choose state times
        // out.
        PairingNewDeviceSession newSession = new WatchPairingNewDeviceSession(bleAdapter, bleSessionCallback, sdkCallback);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.CLEAR_ALL_MAPPINGS_STATE, WatchClearAllMappingsState.class.getName());
        sessionStateMap.put(SessionState.CHOOSE_SET_LINK_MAPPING_STATE, WatchChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(SessionState.START_STREAMING_STATE, WatchStartStreamingState.class.getName());
        sessionStateMap.put(SessionState.HID_CONNECT_STATE, WatchHIDConnectState.class.getName());
    }

    /**
     * Clears mappings during pairing; success, failure and timeout all continue to choosing link
     * mappings, with failures recorded as code 1334.
     */
    public class WatchClearAllMappingsState extends ClearMappingBaseState {
        public WatchClearAllMappingsState() {
            super(bleAdapter, WatchPairingNewDeviceSession.this);
            log("Clear mappings to " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean success) {
            // A failed clear is recorded but does not end pairing.
            if (!success) {
                addFailureCode(1334);
            }
            return createConcreteState(SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }

        @Override
        public BleState getStateOnTimeOut() {
            addFailureCode(1334);
            return createConcreteState(SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }

        @Override
        public boolean onEnterTask() {
            // Firmware with UNMAP_ONE_BUTTON skips the full clear and proceeds after 500 ms.
            if (bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON)) {
                log("Firmware supported " + ShineFeature.UNMAP_ONE_BUTTON.name() + ", no need to clear all mappings.");
                enterStateWithDelayTime(createConcreteState(SessionState.CHOOSE_SET_LINK_MAPPING_STATE), 500);
                return true;
            }
            return super.onEnterTask();
        }
    }

    /**
     * Waits 500 ms via the state timeout, then picks the next state in onTimeout.
     */
    public class WatchChooseSetNewLinkMappingsState extends BleState {

        public WatchChooseSetNewLinkMappingsState() {
            // Uses this session's static TAG, which hides any TAG the base session declares.
            super(WatchPairingNewDeviceSession.TAG);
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
            // No mappings means pairing finishes immediately, without the set-mapping, streaming
            // or HID states.
            if (mappings == null || mappings.size() == 0) {
                enterState(createConcreteState(SessionState.DONE_PAIRING_NEW_DEVICE_SESSION_STATE));
            } else {
                // Flags are set before SET_MAPPING_STATE so the later streaming and HID states see
                // them; they are never cleared.
                for (Mapping mapping : mappings) {
                    MicroAppMode microAppMode = MicroAppMode.fromAction(mapping.getAction());
                    if (microAppMode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (microAppMode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
                enterState(createConcreteState(SessionState.SET_MAPPING_STATE));
            }
        }
    }

    public class WatchStartStreamingState extends StartStreamingState {

        @Override
        public boolean isNeedStartStreaming() {
            // False unless some mapping resolved to STREAMING when the choose state timed out.
            return hasStreaming;
        }
    }

    public class WatchHIDConnectState extends HidConnectState {

        @Override
        public boolean isNeedConnectHID() {
            // False unless some mapping resolved to HID when the choose state timed out.
            return hasHID;
        }
    }
}
