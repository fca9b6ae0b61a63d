package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.OtaSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;

/**
 * OTA session for watches that, after the firmware update, restores link mappings and starts
 * streaming or HID only when a mapping needs them.
 */
public class WatchOtaSession extends OtaSession {
    public boolean hasStreaming = false;
    public boolean hasHID = false;

    public WatchOtaSession(byte[] binaryData, boolean isEmbedded, String checksum, String targetFirmwareVersion, long stepGoal, long realTimeSteps, BleAdapter bleAdapter, BleSessionCallback callback, SdkCallback sdkCallback) {
        super(binaryData, isEmbedded, checksum, targetFirmwareVersion, stepGoal, realTimeSteps, bleAdapter, callback, sdkCallback);
    }

    @Override
    public BleSession copyObject() {
        // The copy carries the same firmware data and goals but starts with both flags false.
        BleSession newSession = new WatchOtaSession(binaryData, isEmbedded, checksum, targetFirmwareVersion, stepGoal, realTimeSteps, bleAdapter, bleSessionCallback, sdkCallback);
        newSession.setDevice(device);
        return newSession;
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        sessionStateMap.put(SessionState.CLEAR_ALL_MAPPINGS_AFTER_OTA_STATE, WatchClearAllMappingsAfterOtaState.class.getName());
        sessionStateMap.put(SessionState.CHOOSE_SET_LINK_MAPPING_STATE, WatchChooseSetLinkMappingsState.class.getName());
        sessionStateMap.put(SessionState.START_STREAMING_AFTER_OTA_STATE, WatchStartStreamingAfterOTA.class.getName());
        sessionStateMap.put(SessionState.HID_CONNECT_AFTER_OTA_STATE, WatchHIDConnectAfterOTA.class.getName());
    }

    /**
     * Clears mappings after OTA; success, failure and timeout all continue to choosing link
     * mappings, with failures recorded as code 1334.
     */
    public class WatchClearAllMappingsAfterOtaState extends ClearMappingBaseState {
        public WatchClearAllMappingsAfterOtaState() {
            super(bleAdapter, WatchOtaSession.this);
            log("Clear all mappings of device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean success) {
            // A failed clear does not stop the session; it only adds the failure code and carries
            // on.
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
            // Firmware that can unmap a single button skips the full clear and moves on after 500
            // ms without adding any failure code.
            if (bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON)) {
                log("Firmware supported " + ShineFeature.UNMAP_ONE_BUTTON.name() + ", no need to clear all mappings.");
                enterStateWithDelayTime(createConcreteState(SessionState.CHOOSE_SET_LINK_MAPPING_STATE), 500);
                return true;
            }
            return super.onEnterTask();
        }
    }

    /**
     * Waits a 500 ms timeout, then decides the next step from the mappings in onTimeout instead of
     * in onEnter.
     */
    public class WatchChooseSetLinkMappingsState extends BleState {

        public WatchChooseSetLinkMappingsState() {
            super(WatchOtaSession.this.TAG);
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
            // With no mappings the OTA session finishes here, skipping set-mapping, streaming and
            // HID states entirely.
            if (mappings == null || mappings.size() == 0) {
                enterState(createConcreteState(SessionState.DONE_OTA_SESSION_STATE));
            } else {
                // Flags must be set before entering SET_MAPPING_AFTER_OTA_STATE because the
                // streaming and HID states that follow read them.
                for (Mapping mapping : mappings) {
                    MicroAppMode microAppMode = MicroAppMode.fromAction(mapping.getAction());
                    if (microAppMode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (microAppMode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
                enterState(createConcreteState(SessionState.SET_MAPPING_AFTER_OTA_STATE));
            }
        }
    }

    public class WatchStartStreamingAfterOTA extends StartStreamingAfterOTAState {

        @Override
        public boolean isNeedStartStreaming() {
            // False unless a mapping's action resolved to STREAMING in
            // WatchChooseSetLinkMappingsState.
            return hasStreaming;
        }
    }

    public class WatchHIDConnectAfterOTA extends HidConnectAfterOTAState {

        @Override
        public boolean isNeedConnectHID() {
            // False unless a mapping's action resolved to HID in WatchChooseSetLinkMappingsState.
            return hasHID;
        }
    }
}
