/*
 * Filters the given list down to its goal tracking mappings and lets SetMappingBaseState write
 * them.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * Base state that turns goal tracking on: writes the goal tracking mappings of the list.
 */
public abstract class SetGoalTrackingBaseState extends SetMappingBaseState {

    public SetGoalTrackingBaseState(List<Mapping> mappings, BleAdapter bleAdapter, BleSession currentSession) {
        super(goalMappings(mappings), currentSession.getDevice(), bleAdapter, currentSession);
    }

    /**
     * Keeps the same Mapping objects, unchanged and in list order; a null list gives an empty one.
     * For example, three mappings with one goal tracking action give a list of one.
     */
    private static List<Mapping> goalMappings(List<Mapping> mappings) {
        List<Mapping> goalMappings = new ArrayList<>();
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                if (Action.GoalTracking.isActionBelongToThisType(mapping.getAction())) {
                    goalMappings.add(mapping);
                }
            }
        }
        return goalMappings;
    }
}
