package com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.SyncSession;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.MicroAppMode;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCSetting;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCStopWatchSetting;

/**
 * Sync session for slim watches. It applies micro app settings and mappings, then restarts
 * streaming or HID only when a mapping needs it.
 */
public class WatchSyncSession extends SyncSession {
    public boolean hasStreaming;
    public boolean hasHID;

    public WatchSyncSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback, UserProfile userProfile) {
        super(bleAdapter, bleSessionCallback, sdkCallback, userProfile);
        hasStreaming = false;
        hasHID = false;
    }

    @Override
    public void initStateMap() {
        super.initStateMap();

        // These entries override the superclass states for the same keys, so super.initStateMap()
        // must run first.
        sessionStateMap.put(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE, SlimChooseSetNewLinkMappingsState.class.getName());

        sessionStateMap.put(BleSession.SessionState.SET_MICRO_APP_SETTING_STATE, SetMicroAppSetting.class.getName());
        sessionStateMap.put(BleSession.SessionState.START_STREAMING_AFTER_SYNCING_STATE, SlimStartStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.HID_CONNECT_AFTER_SYNCING_STATE, SlimHIDConnectState.class.getName());
    }

    @Override
    public BleSession copyObject() {
        // The streaming and HID flags are not copied. They start false and are recomputed in
        // SlimChooseSetNewLinkMappingsState.
        WatchSyncSession newSession = new WatchSyncSession(bleAdapter, bleSessionCallback, sdkCallback,
                userProfile);
        newSession.setDevice(device);
        return newSession;
    }

    /**
     * Sends one queued micro app setting per visit and re-enters itself until the queue is empty.
     */
    public class SetMicroAppSetting extends BleState {
        public int failureCode;

        public SetMicroAppSetting() {
            super(WatchSyncSession.this.TAG);
            log("Set Micro app mapping for device with serial " + serial);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // poll takes the setting off the queue, so a failed or timed-out setting is never
            // retried.
            MCSetting setting = microAppSettings.poll();
            if (setting == null) {
                log("No micro app setting");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_AFTER_SYNCING_STATE), 500);
            } else {
                startTimeout();
                // executeSetMicroAppSetting sets failureCode before it returns false, so the code
                // recorded here matches the kind of setting.
                if (!executeSetMicroAppSetting(setting)) {
                    stopTimeout();
                    addFailureCode(failureCode);
                    // A return of false means the adapter call did not start, so the timeout is
                    // stopped and the flow moves on after 500 ms.
                    moveToNextState(500);
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Set micro app setting timeout");
            // A timeout moves on without recording a failure code.
            moveToNextState(0);
        }

        private boolean executeSetMicroAppSetting(MCSetting setting) {
            boolean result = false;
            // Only stopwatch settings are handled. Any other type gets code 1385 and returns
            // false, so it counts as a failure.
            if (setting instanceof MCStopWatchSetting) {
                log("Stop Watch Setting");
                failureCode = 1384;
                result = bleAdapter.setStopWatchSetting(((MCStopWatchSetting) setting).getStopWatchSecondHand());
            } else {
                failureCode = 1385;
            }
            return result;
        }

        private void moveToNextState(int delay) {
            // A null or empty queue moves on to mappings. Otherwise this state is entered again
            // for the next setting.
            if (microAppSettings == null || microAppSettings.size() == 0) {
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_AFTER_SYNCING_STATE), delay);
            } else {
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MICRO_APP_SETTING_STATE), delay);
            }
        }

        @Override
        public boolean handleOnMicroAppConfigCompleted(boolean isSuccess) {
            stopTimeout();
            if (!isSuccess) {
                addFailureCode(failureCode);
            }
            moveToNextState(0);
            return true;
        }
    }

    public class SlimChooseSetNewLinkMappingsState extends BleState {

        public SlimChooseSetNewLinkMappingsState() {
            super(WatchSyncSession.this.TAG);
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

        /**
         * Sets the flags from the mappings, then picks the next state. New devices start with
         * micro app settings, a full sync goes to set mappings, and otherwise only streaming or
         * HID is restored.
         */
        @Override
        public void onTimeout() {
            super.onTimeout();
            if (mappings != null && mappings.size() != 0) {
                for (Mapping mapping : mappings) {
                    MicroAppMode mode = MicroAppMode.fromAction(mapping.getAction());
                    if (mode == MicroAppMode.STREAMING) {
                        hasStreaming = true;
                    } else if (mode == MicroAppMode.HID) {
                        hasHID = true;
                    }
                }
                if (isNewDevice) {
                    enterState(createConcreteState(BleSession.SessionState.SET_MICRO_APP_SETTING_STATE));
                } else if (isFullSync()) {
                    enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_AFTER_SYNCING_STATE));
                } else if (hasStreaming) {
                    // Streaming wins when a mapping needs it. Otherwise HID connect is entered
                    // even when hasHID is false, and SlimHIDConnectState then reports no connect
                    // needed.
                    enterState(createConcreteState(BleSession.SessionState.START_STREAMING_AFTER_SYNCING_STATE));
                } else {
                    enterState(createConcreteState(BleSession.SessionState.HID_CONNECT_AFTER_SYNCING_STATE));
                }
            } else {
                // With no mappings the sync is done, skipping micro app settings as well.
                enterState(createConcreteState(BleSession.SessionState.DONE_SYNC_STATE));
            }
        }
    }

    public class SlimStartStreamingState extends StartStreamingState {
        @Override
        public boolean isNeedStartStreaming() {
            return hasStreaming;
        }
    }

    public class SlimHIDConnectState extends HidConnectState {
        @Override
        public boolean isNeedConnectHID() {
            return hasHID;
        }
    }

}
