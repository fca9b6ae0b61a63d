/*
 * Runs a sync as a chain of states once connected: set the clock, read the recorded minutes into
 * syncRecords, write goal and steps, then rewrite the mappings or skip straight to streaming and
 * HID, depending on the sync mode, and finish. Each state names the state that follows it in its
 * constructor. initStateMap ties each SessionState to the inner class that handles it. syncRecords
 * is the one shared buffer: SyncState fills it, and buildExtraInfoReturned and DoneSyncState read
 * it at the end.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetConfigurationStepState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetTimeStepState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCSetting;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Syncs a device: connects, sets its clock, reads the recorded minutes (which the device then
 * erases), writes back goal and today's steps, then restores mappings, streaming and HID. Only a
 * failed data read ends it early (1401). The minutes are returned as the long[] "sync_timestamps"
 * (epoch seconds) with the int[] "sync_steps", "sync_sleep_states" and "sync_goal_tracking_ids"
 * (the goal whose button was pressed, -1 for none) beside it.
 */
public class SyncSession extends ConnectableSession {
    /**
     * Keys of the four result arrays; index i in each array describes the same record.
     */
    public static final String EXTRA_TIMESTAMPS = "sync_timestamps";
    public static final String EXTRA_STEPS = "sync_steps";
    public static final String EXTRA_SLEEP_STATES = "sync_sleep_states";
    public static final String EXTRA_GOAL_TRACKING_IDS = "sync_goal_tracking_ids";

    /**
     * Goal, current steps and sync mode are read from this profile when the states that need them
     * are built.
     */
    public UserProfile userProfile;
    public List<Mapping> mappings;
    public Queue<MCSetting> microAppSettings;
    public boolean isNewDevice;
    /**
     * Filled only by SyncState, in arrival order; read at the end for the result arrays and the
     * summary.
     */
    public final List<ShineProfile.SyncRecord> syncRecords = new ArrayList<>();

    public SyncSession(BleAdapter bleAdapter, BleSessionCallback bleSessionCallback, SdkCallback sdkCallback,
                       UserProfile userProfile) {
        super(SessionType.BACK_GROUND, CommunicateMode.SYNC, bleAdapter, bleSessionCallback, sdkCallback);
        this.userProfile = userProfile;
        // context and serial are inherited fields, usable here because super(...) has already run;
        // the stored auto mappings are read once and shared by every mapping state below.
        this.mappings = DevicePreferenceUtils.getAutoMapping(context, serial);
        // A copy of the profile's list as a queue, so taking settings off it leaves the profile's
        // list as it was.
        this.microAppSettings = new LinkedList<>(userProfile.getMicroAppSettings());
        this.isNewDevice = userProfile.isNewDevice();
    }

    public boolean isFullSync() {
        return userProfile.getSyncMode() == UserProfile.SYNC_MODE_FULL;
    }

    @Override
    public BleSession copyObject() {
        // The copy gets the same adapter, callbacks, profile and device, but starts with no sync
        // records and reads the stored mappings again.
        SyncSession session = new SyncSession(bleAdapter, bleSessionCallback, sdkCallback, userProfile);
        session.setDevice(device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        // First state after connecting; every later state is reached through the next-state
        // arguments passed in the state constructors below.
        return createConcreteState(SessionState.SET_TIME_STATE);
    }

    @Override
    public void buildExtraInfoReturned() {
        // No records give four empty arrays, never null; for example, 3 records give four arrays
        // of length 3.
        long[] timestamps = new long[syncRecords.size()];
        int[] steps = new int[syncRecords.size()];
        int[] sleepStates = new int[syncRecords.size()];
        int[] goalTrackingIds = new int[syncRecords.size()];
        for (int i = 0; i < syncRecords.size(); i++) {
            timestamps[i] = syncRecords.get(i).timestamp;
            steps[i] = syncRecords.get(i).steps;
            sleepStates[i] = syncRecords.get(i).sleepState;
            goalTrackingIds[i] = syncRecords.get(i).goalTrackingId;
        }
        extraInfoReturned.putLongArray(EXTRA_TIMESTAMPS, timestamps);
        extraInfoReturned.putIntArray(EXTRA_STEPS, steps);
        extraInfoReturned.putIntArray(EXTRA_SLEEP_STATES, sleepStates);
        extraInfoReturned.putIntArray(EXTRA_GOAL_TRACKING_IDS, goalTrackingIds);
        // Base extras go into the same extraInfoReturned, after the sync arrays.
        super.buildExtraInfoReturned();
    }

    @Override
    public void initStateMap() {
        // Base states are registered first; these entries add the sync states under their own
        // keys.
        super.initStateMap();
        sessionStateMap.put(SessionState.SET_TIME_STATE, SetTimeState.class.getName());
        sessionStateMap.put(SessionState.SYNC_STATE, SyncState.class.getName());
        sessionStateMap.put(SessionState.SET_DEVICE_CONFIGURATION_STATE, SetDeviceConfigurationState.class.getName());
        sessionStateMap.put(SessionState.CHOOSE_SET_LINK_MAPPING_STATE, ChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(SessionState.SET_MAPPING_AFTER_SYNCING_STATE, SetMappingAfterSyncingState.class.getName());
        sessionStateMap.put(SessionState.START_STREAMING_AFTER_SYNCING_STATE, StartStreamingState.class.getName());
        sessionStateMap.put(SessionState.HID_CONNECT_AFTER_SYNCING_STATE, HidConnectState.class.getName());
        sessionStateMap.put(SessionState.DONE_SYNC_STATE, DoneSyncState.class.getName());
    }

    public class SetTimeState extends SetTimeStepState {
        public SetTimeState() {
            super(bleAdapter, SyncSession.this, SessionState.SYNC_STATE);
        }
    }

    public class SyncState extends BleState {
        public SyncState() {
            super(TAG);
            log("Read sync data of device with serial " + serial);
        }

        @Override
        public int getTimeout() {
            // 60 s for the whole read, which may arrive in several batches.
            return 60000;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The timer starts before the request, so a read that never answers still ends the
            // session.
            startTimeout();
            if (!bleAdapter.syncData()) {
                stopTimeout();
                stop(1401);
                return false;
            }
            return true;
        }

        @Override
        public boolean handleOnSyncDataRead(List<ShineProfile.SyncRecord> records) {
            // Called once per batch; each batch is appended, so earlier batches are kept.
            syncRecords.addAll(records);
            return true;
        }

        @Override
        public boolean handleOnSyncCompleted(boolean isSuccess) {
            stopTimeout();
            // A failure with nothing read ends the session with 1401. A failure after some batches
            // keeps them and goes on: for example, 2 batches and then a failure give code 1402,
            // and those records still reach the result.
            if (!isSuccess && syncRecords.isEmpty()) {
                stop(1401);
                return true;
            }
            if (!isSuccess) {
                // The data was read but not erased: it comes again with the next sync.
                addFailureCode(1402);
            }
            // Entered at once, without the 500 ms delay that StepState uses.
            enterState(createConcreteState(SessionState.SET_DEVICE_CONFIGURATION_STATE));
            return true;
        }

        @Override
        public boolean handleOnDeviceDisconnected(ShineProfile.ConnectActionResult result) {
            stopTimeout();
            // A disconnect during the read ends the session with 1801 instead of going on to the
            // configuration step.
            stop(1801);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            stop(1401);
        }
    }

    public class SetDeviceConfigurationState extends SetConfigurationStepState {
        public SetDeviceConfigurationState() {
            // Goal and steps are taken from the profile when this state is built, not when it
            // sends.
            super(userProfile.getStepGoal(), userProfile.getCurrentSteps(), bleAdapter, SyncSession.this,
                    SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        }
    }

    /**
     * A full sync writes the mappings again; otherwise only streaming and HID are restored.
     */
    public class ChooseSetNewLinkMappingsState extends ChooseSetMappingsState {
        public ChooseSetNewLinkMappingsState() {
            // The branch is fixed when this state is built, from the sync mode in userProfile.
            super(mappings, isFullSync() ? SessionState.SET_MAPPING_AFTER_SYNCING_STATE
                    : SessionState.START_STREAMING_AFTER_SYNCING_STATE, SessionState.DONE_SYNC_STATE);
        }
    }

    public class SetMappingAfterSyncingState extends SetMappingsStepState {
        public SetMappingAfterSyncingState() {
            super(mappings, SessionState.START_STREAMING_AFTER_SYNCING_STATE);
        }
    }

    public class StartStreamingState extends StartStreamingForMappingsState {
        public StartStreamingState() {
            super(mappings, SessionState.HID_CONNECT_AFTER_SYNCING_STATE);
        }
    }

    public class HidConnectState extends HidConnectForMappingsState {
        public HidConnectState() {
            super(mappings, SessionState.DONE_SYNC_STATE);
        }
    }

    public class DoneSyncState extends DoneState {
        @Override
        public String getSummary() {
            // Example: 120 collected records give ", 120 minutes read".
            return ", " + syncRecords.size() + " minutes read";
        }
    }
}
