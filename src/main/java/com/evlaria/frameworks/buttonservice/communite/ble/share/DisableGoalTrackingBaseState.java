/*
 * Builds a mapping list from the stored auto mappings for the adapter's serial, keeping only goal
 * tracking actions with their goal id set to NO_GOAL. It hands that list to SetMappingBaseState to
 * write to the session's device.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.common.enums.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Base state that turns goal tracking off: writes the stored goal tracking mappings again with
 * goal id "255", which the device takes as no goal.
 */
public abstract class DisableGoalTrackingBaseState extends SetMappingBaseState {
    public static final String NO_GOAL = "255";

    public DisableGoalTrackingBaseState(BleAdapter bleAdapter, BleSession currentSession) {
        // The list is built once, when this state is created, from whatever is stored at that
        // moment.
        super(disabledGoalMappings(DevicePreferenceUtils.getAutoMapping(bleAdapter.getContext(), bleAdapter.getSerial())),
                currentSession.getDevice(), bleAdapter, currentSession);
    }

    private static List<Mapping> disabledGoalMappings(List<Mapping> mappings) {
        List<Mapping> disabled = new ArrayList<>();
        // No stored mappings give an empty list.
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                if (Action.GoalTracking.isActionBelongToThisType(mapping.getAction())) {
                    // A new Mapping is built, so the stored mappings keep their goal ids; mappings
                    // with other actions are left out of the list.
                    disabled.add(new Mapping(mapping.getGesture(), mapping.getAction(), NO_GOAL));
                }
            }
        }
        return disabled;
    }
}
