package com.evlaria.frameworks.buttonservice.communite.ble.hybrid;

import com.solrerio.GsonConverter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.DisableGoalTrackingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.share.SetMappingBaseState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.buttonservice.utils.DeviceUtils;
import com.evlaria.frameworks.common.enums.ButtonType;

import java.util.ArrayList;
import java.util.List;

/**
 * Session that disables the first goal-tracking button mapping on a watch and stores the resulting
 * mapping list for automatic re-application.
 */
public class WatchDisableGoalTrackingSession extends DisableGoalTrackingSession {
    public List<Mapping> goalTrackingMapping;
    public List<Mapping> newMappings;

    public class WatchChooseDisableOldLinkMappingsState extends BleState {

        public WatchChooseDisableOldLinkMappingsState() {
            super(WatchDisableGoalTrackingSession.this.TAG);
        }

        @Override
        public int getTimeout() {
            return 500;
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            startTimeout();
            return true;
        }

        // Marks the first goal-tracking mapping for disabling, or ends the session if there is none.
        @Override
        public void onTimeout() {
            boolean isFound = false;
            super.onTimeout();
            for (Mapping mapping : oldMappings) {
                if (DeviceUtils.getInstance(context).getButtonTypeByAction(mapping.getAction()) == ButtonType.GOAL_TRACKING) {
                    // The chosen mapping is changed in place, so oldMappings itself now carries
                    // the "255" extra info; newMappings below is that same list, not a copy.
                    mapping.setExtraInfo("255");
                    // Only assigned when a goal-tracking mapping exists; on the no-match path
                    // newMappings stays unset, which is fine because that path stops before it is
                    // read.
                    newMappings = oldMappings;
                    goalTrackingMapping.add(mapping);
                    isFound = true;
                    // Only the first goal-tracking mapping is disabled; later ones are left as
                    // they are.
                    break;
                }
            }
            if (isFound) {
                enterState(createConcreteState(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE));
                return;
            }
            log("No need to disable goal tracking.");
            // Finding nothing is not an error, so the session ends with code 0.
            stop(0);
        }
    }

    public class WatchDisableOldGoalTrackingState extends SetMappingBaseState {
        public WatchDisableOldGoalTrackingState() {
            // Reads goalTrackingMapping when the state is built, so this state must be created
            // only after the choose state has filled the list.
            super(WatchDisableGoalTrackingSession.this.goalTrackingMapping, WatchDisableGoalTrackingSession.this.device, WatchDisableGoalTrackingSession.this.bleAdapter, WatchDisableGoalTrackingSession.this);
            WatchDisableGoalTrackingSession.this.log("Disable goal tracking mapping of device with serial " + WatchDisableGoalTrackingSession.this.serial);
        }

        @Override
        public boolean isClearAndUpdateEachButton() {
            return false;
        }

        @Override
        public BleState getStateOnCompleted(boolean isSuccess) {
            if (isSuccess) {
                // The full list with the disabled mapping is saved only after the device accepted
                // the change, keeping stored mappings in step with the watch.
                DevicePreferenceUtils.setAutoSetMapping(WatchDisableGoalTrackingSession.this.context, WatchDisableGoalTrackingSession.this.serial, new GsonConverter().toJson(newMappings));
                WatchDisableGoalTrackingSession.this.stop(0);
            } else {
                WatchDisableGoalTrackingSession.this.stop(1362);
            }
            return null;
        }

        @Override
        public BleState getStateOnTimeOut() {
            WatchDisableGoalTrackingSession.this.stop(1362);
            return null;
        }
    }

    public WatchDisableGoalTrackingSession(BleAdapter bleAdapter, BleSessionCallback callback, SdkCallback sdkCallback) {
        super(bleAdapter, callback, sdkCallback);
        this.goalTrackingMapping = new ArrayList<>();
    }

    @Override
    public BleSession copyObject() {
        // The copy starts with an empty goalTrackingMapping and no newMappings; only the device
        // carries over.
        WatchDisableGoalTrackingSession session = new WatchDisableGoalTrackingSession(this.bleAdapter, this.bleSessionCallback, this.sdkCallback);
        session.setDevice(this.device);
        return session;
    }

    @Override
    public BleState getStateAfterConnected() {
        return createConcreteState(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE);
    }

    @Override
    public void initStateMap() {
        super.initStateMap();
        this.sessionStateMap.put(SessionState.CHOOSE_DISABLE_OLD_LINK_MAPPINGS_STATE, WatchChooseDisableOldLinkMappingsState.class.getName());
        this.sessionStateMap.put(SessionState.DISABLE_OLD_GOAL_TRACKING_STATE, WatchDisableOldGoalTrackingState.class.getName());
    }
}
