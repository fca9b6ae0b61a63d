package com.evlaria.frameworks.buttonservice.communite.ble;

import android.content.Context;

import com.solrerio.GsonConverter;
import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.SessionType;
import com.evlaria.frameworks.buttonservice.communite.ble.share.ClearMappingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.DisableGoalTrackingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetGoalTrackingBaseState;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.common.enums.Action;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.List;

/**
 * Session that replaces the device's link mappings: it first undoes the old mode (disable goal
 * tracking, clear mappings, stop streaming, disconnect HID), then applies the new mode (set
 * mappings or goal tracking, start streaming, connect HID), and saves the new mappings only on
 * success.
 */
public class SetLinkMappingsSession extends ConnectableSession {

    public List<Mapping> mappings;
    public SdkCallback sdkCallback;
    public List<Mapping> oldMappings;
    public LinkMode oldMode;
    public LinkMode newMode;

    public SetLinkMappingsSession(List<Mapping> linkMappings, SdkCallback sdkCallback, BleAdapter bleAdapter, BleSession.BleSessionCallback bleSessionCallback) {
        super(SessionType.UI, CommunicateMode.SET_LINK_MAPPING, bleAdapter, bleSessionCallback, sdkCallback);
        // A null or empty list stops the session with 1331 and leaves every field null, so later
        // states must not assume mappings or newMode are set.
        if (linkMappings == null || linkMappings.size() == 0) {
            stop(1331);
        } else {
            this.mappings = linkMappings;
            this.sdkCallback = sdkCallback;
            // Read the stored mappings before anything is sent to the device, because oldMode is
            // derived from them and decides which teardown steps run.
            oldMappings = DevicePreferenceUtils.getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial());
            // This writes the stored mappings back to preferences right away, so the old goal
            // mapping carries the new goal id even if the session later fails.
            updateGoalIdInMappingsIfNeed(oldMappings, linkMappings);
            // A null oldMode means nothing was stored, and the session skips the whole teardown
            // branch after connecting.
            oldMode = oldMappings == null ? null : LinkMode.fromMappings(oldMappings);
            newMode = LinkMode.fromMappings(linkMappings);
        }
    }

    /**
     * Returns the first mapping whose action is a goal tracking action, or null when the list is
     * null or holds none; any later goal mappings are ignored.
     */
    private Mapping findGoalMappingInList(List<Mapping> mappings) {
        if (mappings == null) {
            return null;
        }
        Mapping goalMapping = null;
        for (Mapping linkMap : mappings) {
            if (Action.GoalTracking.isActionBelongToThisType(linkMap.getAction())) {
                goalMapping = linkMap;
                break;
            }
        }
        return goalMapping;
    }

    /**
     * The goal id is copied only when both the stored list and the new list hold a goal mapping.
     * The stored list is saved again in every case, including when it is null.
     */
    private void updateGoalIdInMappingsIfNeed(List<Mapping> oldMappings, List<Mapping> newMappings) {
        Mapping oldGoalLinkMapping = findGoalMappingInList(oldMappings);
        Mapping appGoalLinkMapping = findGoalMappingInList(newMappings);
        boolean oldIsGoalTracking = oldGoalLinkMapping != null;
        boolean newIsGoalTracking = appGoalLinkMapping != null;
        if (oldIsGoalTracking && newIsGoalTracking) {
            // both goal tracking, copy the new goal id into the stored old mapping.
            oldGoalLinkMapping.setExtraInfo(appGoalLinkMapping.getExtraInfo());
        }
        Context context = bleAdapter.getContext();
        String serial = bleAdapter.getSerial();
        DevicePreferenceUtils.setAutoSetMapping(context, serial, new GsonConverter().toJson(oldMappings));
    }

    @Override
    public BleSession copyObject() {
        // The copy runs the constructor again, so it re-reads and re-saves the stored mappings and
        // recomputes oldMode and newMode from them.
        SetLinkMappingsSession bleSession = new SetLinkMappingsSession(mappings, sdkCallback, bleAdapter, this.bleSessionCallback);
        bleSession.setDevice(this.device);
        return bleSession;
    }

    @Override
    public BleState getStateAfterConnected() {
        // With no stored mapping there is nothing to undo, so the session goes straight to
        // choosing the new mode.
        if (oldMode == null) {
            return createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
        } else {
            return createConcreteState(BleSession.SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE);
        }
    }

    @Override
    public void buildExtraInfoReturned() {
        // No need to build extra info
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        // Every SessionState that this session enters must be registered here, or
        // createConcreteState has no class to build for it.
        sessionStateMap.put(BleSession.SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE, ChooseDisableOldLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.DISABLE_GOAL_TRACKING_STATE, DisableGoalTrackingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE, ClearAllMappingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID, ClearMappingDisconnectHIDState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING, ClearMappingStopStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE, ChooseSetNewLinkMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_STATE, SetMappingsState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_GOAL_TRACKING_STATE, SetGoalTrackingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_START_STREAMING_STATE, SetMappingStartStreamingState.class.getName());
        sessionStateMap.put(BleSession.SessionState.SET_MAPPING_CONNECT_HID_STATE, SetMappingConnectHIDState.class.getName());
        sessionStateMap.put(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE, DoneSetLinkMappingState.class.getName());
    }

    /**
     * Waits 500 ms after connecting, then picks the teardown path from oldMode. It is entered only
     * when oldMode is not null, because the switch would throw on null.
     */
    public class ChooseDisableOldLinkMappingsState extends BleState {
        public ChooseDisableOldLinkMappingsState() {
            super(TAG);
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
            switch (oldMode) {
                // HID-based modes clear their mappings first, then run the stop-streaming state
                // (which does nothing for them) and then disconnect HID.
                case TAKE_PHOTO:
                case CONTROL_MUSIC:
                    enterState(createConcreteState(BleSession.SessionState.CLEAR_ALL_MAPPINGS_STATE));
                    break;
                case GOAL_TRACKING:
                    enterState(createConcreteState(BleSession.SessionState.DISABLE_GOAL_TRACKING_STATE));
                    break;
                // Ring-phone mode has no mappings to clear here and only stops streaming.
                case RING_PHONE:
                    enterState(createConcreteState(BleSession.SessionState.CLEAR_MAPPING_STOP_STREAMING));
                    break;
                // Any other old mode needs no teardown.
                default:
                    enterState(createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE));
                    break;
            }
        }
    }

    public class DisableGoalTrackingState extends DisableGoalTrackingBaseState {
        public DisableGoalTrackingState() {
            super(bleAdapter, SetLinkMappingsSession.this);
            log("Disable goal tracking of device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                return createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE);
            } else {
                // A teardown failure aborts the session, so the new mode is never applied and the
                // stored mappings are not replaced.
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

    public class ClearAllMappingState extends ClearMappingBaseState {

        public ClearAllMappingState() {
            super(bleAdapter, SetLinkMappingsSession.this);
            log("Clear all mappings of device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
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

    }

    /**
     * Stop-streaming failures do not abort the session: code 1336 is recorded and the flow moves
     * on to the HID disconnect step after 500 ms.
     */
    public class ClearMappingStopStreamingState extends BleState {

        public ClearMappingStopStreamingState() {
            super(TAG);
            log("Stop streaming of device with serial " + serial);
        }

        public boolean isNeedStopStreaming() {
            return oldMode == LinkMode.RING_PHONE;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            if (isNeedStopStreaming()) {
                startTimeout();
                if (!bleAdapter.stopStreaming()) {
                    // The command was not sent, so the timer is cancelled here; otherwise
                    // onTimeout would also fire and enter the next state a second time.
                    stopTimeout();
                    addFailureCode(1336);
                    enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID), 500);
                    return false;
                }
            } else {
                log("No need to stop streaming.");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID), 500);
            }
            return true;
        }

        @Override
        public boolean handleOnStopStreamingCompleted(boolean isSuccess) {
            stopTimeout();
            if (!isSuccess) {
                addFailureCode(1336);
            }
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID), 500);
            return true;
        }

        @Override
        public int getTimeout() {
            return 2000;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Stop streaming timeout.");
            addFailureCode(1336);
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CLEAR_MAPPING_DISCONNECT_HID), 500);
        }
    }

    /**
     * HID disconnect is best effort. Failure, timeout or success all lead to choosing the new
     * mode, and no failure code is recorded.
     */
    public class ClearMappingDisconnectHIDState extends BleState {

        public ClearMappingDisconnectHIDState() {
            super(TAG);
            log("Disconnect HID to" + serial);
        }

        public boolean isNeedDisConnectHID() {
            return oldMode == LinkMode.CONTROL_MUSIC || oldMode == LinkMode.TAKE_PHOTO;
        }

        @Override
        public boolean onEnter() {
            // Unlike the other states, this one does not call super.onEnter().
            if (isNeedDisConnectHID()) {
                startTimeout();
                if (!bleAdapter.hidDisconnect()) {
                    stopTimeout();
                    enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE), 500);
                    return false;
                }
            } else {
                log("No need to Disconnect HID.");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE), 500);
            }
            return true;
        }

        @Override
        public boolean handleOnHidDisconnected() {
            stopTimeout();
            enterState(createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE));
            return true;
        }

        @Override
        public int getTimeout() {
            return 5000;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Disconnect HID timeout.");
            enterState(createConcreteState(BleSession.SessionState.CHOOSE_SET_LINK_MAPPING_STATE));
        }
    }

    /**
     * A null newMode, or a mode with no setup path, stops the session with 1331.
     */
    public class ChooseSetNewLinkMappingsState extends BleState {

        public ChooseSetNewLinkMappingsState() {
            super(TAG);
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
            if (newMode == null) {
                stop(1331);
            } else {
                switch (newMode) {
                    case CONTROL_MUSIC:
                    case TAKE_PHOTO:
                        enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_STATE));
                        break;
                    case GOAL_TRACKING:
                        enterState(createConcreteState(BleSession.SessionState.SET_GOAL_TRACKING_STATE));
                        break;
                    case RING_PHONE:
                        enterState(createConcreteState(BleSession.SessionState.SET_MAPPING_START_STREAMING_STATE));
                        break;
                    default:
                        stop(1331);
                        break;
                }
            }
        }
    }

    public class SetMappingsState extends SetMappingBaseState {

        public SetMappingsState() {
            // The new mappings are captured when this state is built, not when the session is
            // built.
            super(mappings, device, bleAdapter, SetLinkMappingsSession.this);
            log("Set mapping to device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                // After mappings are set, the flow goes through start-streaming and connect-HID.
                // Each of those checks newMode itself and passes through when it does not apply.
                return createConcreteState(BleSession.SessionState.SET_MAPPING_START_STREAMING_STATE);
            } else {
                stop(1331);
                return null;
            }
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1331);
            return null;
        }

        @Override
        public boolean isClearAndUpdateEachButton() {
            // Per-button clear and update is used only when the device reports the
            // UNMAP_ONE_BUTTON feature.
            return bleAdapter.isSupportedFeature(ShineFeature.UNMAP_ONE_BUTTON);
        }

    }

    public class SetGoalTrackingState extends SetGoalTrackingBaseState {

        public SetGoalTrackingState() {
            super(mappings, bleAdapter, SetLinkMappingsSession.this);
            log("Set goal tracking to device with serial " + serial);
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                // Goal tracking skips the streaming and HID steps and finishes directly.
                return createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE);
            } else {
                stop(1361);
                return null;
            }
        }

        @Override
        public BleState getStateOnTimeOut() {
            stop(1361);
            return null;
        }
    }

    /**
     * Start-streaming failures record 1335 and continue to the HID step rather than stopping the
     * session. The timeout comes from the base state, because getTimeout is not overridden here.
     */
    public class SetMappingStartStreamingState extends BleState {
        public SetMappingStartStreamingState() {
            super(TAG);
            log("Start streaming to device with serial " + serial);
        }

        public boolean isNeedStartStreaming() {
            return newMode == LinkMode.RING_PHONE;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            if (isNeedStartStreaming()) {
                startTimeout();
                if (!bleAdapter.startStreaming(sdkCallback)) {
                    stopTimeout();
                    addFailureCode(1335);
                    enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_CONNECT_HID_STATE), 500);
                    return false;
                }
            } else {
                log("No need to start streaming");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_CONNECT_HID_STATE), 500);
            }

            return true;
        }

        @Override
        public boolean handleOnStartStreamingCompleted(boolean isSuccess) {
            stopTimeout();
            if (!isSuccess) {
                addFailureCode(1335);
            }
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_CONNECT_HID_STATE), 500);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Start streaming time out");
            addFailureCode(1335);
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.SET_MAPPING_CONNECT_HID_STATE), 500);

        }
    }

    /**
     * HID connect is best effort, with a timeout of up to 10 s. Connect, disconnect, failure and
     * timeout all lead to the done state.
     */
    public class SetMappingConnectHIDState extends BleState {
        public SetMappingConnectHIDState() {
            super(TAG);
            log("Connect HID to device with serial " + serial);
        }

        public boolean isNeedConnectHID() {
            return newMode == LinkMode.CONTROL_MUSIC || newMode == LinkMode.TAKE_PHOTO;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            if (isNeedConnectHID()) {
                startTimeout();
                if (!bleAdapter.hidConnect()) {
                    stopTimeout();
                    enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE), 500);
                    return false;
                }
            } else {
                log("No need to connect HID");
                enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE), 500);
            }
            return true;
        }

        @Override
        public boolean handleOnHidConnected() {
            stopTimeout();
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE), 500);
            return true;
        }

        @Override
        public boolean handleOnHidDisconnected() {
            stopTimeout();
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE), 500);
            return true;
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Connect HID timeout");
            enterStateWithDelayTime(createConcreteState(BleSession.SessionState.DONE_SET_LINK_MAPPING_STATE), 500);
        }

        @Override
        public int getTimeout() {
            return 10000;
        }
    }

    public class DoneSetLinkMappingState extends BleState {

        public DoneSetLinkMappingState() {
            super(TAG);
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            MFLogger.d(TAG, "All done of " + TAG);
            // The new mappings are persisted only here, after every step has run. Any earlier stop
            // leaves the previously stored list, which may carry an updated goal id.
            DevicePreferenceUtils.setAutoSetMapping(bleAdapter.getContext(), bleAdapter.getSerial(), new GsonConverter().toJson(mappings));
            // Stop code 0 ends the session. Failure codes from the streaming steps are recorded
            // with addFailureCode and do not change this stop code.
            stop(0);
            return true;
        }

    }
}
