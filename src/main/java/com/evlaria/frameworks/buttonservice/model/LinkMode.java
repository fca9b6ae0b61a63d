/*
 * Sorts action codes into the link modes a device can be in, using the code ranges in Action.
 * fromAction is the only classifier. fromMappings returns the first mode other than NONE in list
 * order. getLinkModesFromMappings collects every distinct mode, and hasLinkModeInMappings checks
 * whether a mode is in that set.
 */
package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.frameworks.common.enums.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The link mode a set of mappings puts the device in, from the first mapping whose action has
 * one; NONE when no mapping does.
 */
public enum LinkMode {
    NONE, CONTROL_MUSIC, TAKE_PHOTO, RING_PHONE, GOAL_TRACKING;

    /**
     * Checks run in order and the first matching range wins; watch app and streamed app codes fall
     * through to NONE. Example: 103 gives CONTROL_MUSIC, 2500 gives NONE.
     */
    public static LinkMode fromAction(int action) {
        if (Action.Music.isActionBelongToThisType(action)) {
            return CONTROL_MUSIC;
        }
        if (Action.Selfie.isActionBelongToThisType(action)) {
            return TAKE_PHOTO;
        }
        if (Action.RingPhone.isActionBelongToThisType(action)) {
            return RING_PHONE;
        }
        if (Action.GoalTracking.isActionBelongToThisType(action)) {
            return GOAL_TRACKING;
        }
        return NONE;
    }

    public static LinkMode fromMappings(List<Mapping> mappings) {
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                LinkMode mode = fromAction(mapping.getAction());
                if (mode != NONE) {
                    return mode;
                }
            }
        }
        return NONE;
    }

    public static List<LinkMode> getLinkModesFromMappings(List<Mapping> mappings) {
        List<LinkMode> modes = new ArrayList<>();
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                LinkMode mode = fromAction(mapping.getAction());
                // NONE is never added and each mode appears once, in the order first seen: actions
                // [201, 101, 201] give [TAKE_PHOTO, CONTROL_MUSIC]. A null list gives an empty
                // list.
                if (mode != NONE && !modes.contains(mode)) {
                    modes.add(mode);
                }
            }
        }
        return modes;
    }

    public static boolean hasLinkModeInMappings(List<Mapping> mappings, LinkMode linkMode) {
        return getLinkModesFromMappings(mappings).contains(linkMode);
    }
}
