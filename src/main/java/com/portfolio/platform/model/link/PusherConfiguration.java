/*
 * Maps between a watch's pushers and numeric gesture codes: each pusher owns the ten codes
 * starting at 100 plus ten times its value, so codes 110 to 119 belong to the top pusher.
 * getPusherByGesture reads a code back to its pusher, getGestureWithLinkAction builds the code for
 * a pusher and an action, and isHasMappingWithPusher uses the first to scan mappings. An instance
 * only holds one pusher.
 */
package com.portfolio.platform.model.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;

import java.util.List;

/**
 * One physical button (pusher) of a watch family. The top, middle and bottom pushers send the
 * SAM_BT1, SAM_BT2 and SAM_BT3 gestures.
 */
public class PusherConfiguration {

    /**
     * These values feed the gesture arithmetic below, so changing one moves every gesture code of
     * that pusher.
     */
    public enum Pusher {
        NONE(0),
        TOP_PUSHER(1),
        MID_PUSHER(2),
        BOTTOM_PUSHER(3);

        private final int value;

        Pusher(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Pusher pusher;

    public PusherConfiguration(Pusher pusher) {
        this.pusher = pusher;
    }

    public Pusher getPusher() {
        return pusher;
    }

    /**
     * The pusher whose button sends the gesture; gestures of no button give NONE.
     */
    public static Pusher getPusherByGesture(Gesture gesture) {
        if (gesture == null) {
            return Pusher.NONE;
        }
        int value = gesture.getValue();
        // The ranges are half open, so 119 is the top pusher and 120 the middle one. NONE has no
        // range here, and codes below 110 or from 140 up give NONE.
        if (value >= 110 && value < 120) {
            return Pusher.TOP_PUSHER;
        }
        if (value >= 120 && value < 130) {
            return Pusher.MID_PUSHER;
        }
        if (value >= 130 && value < 140) {
            return Pusher.BOTTOM_PUSHER;
        }
        return Pusher.NONE;
    }

    /**
     * The gesture of the pusher that triggers a link action: music control (101 play, 102 next,
     * 103 previous) and take photo (201, 202) spread over single press, double press and press and
     * hold; every other action takes the plain press.
     */
    public static Gesture getGestureWithLinkAction(Pusher pusher, int action) {
        // Offset within the pusher's block of ten for the action: 101 and 201 share 1, 102 and 202
        // share 2, 103 takes 4, and any other action takes 0.
        int offset;
        switch (action) {
            case 101:
            case 201:
                offset = 1;
                break;
            case 102:
            case 202:
                offset = 2;
                break;
            case 103:
                offset = 4;
                break;
            default:
                offset = 0;
                break;
        }
        // Checked after the switch but before any arithmetic, so NONE never yields a code of 100
        // plus the offset.
        if (pusher == null || pusher == Pusher.NONE) {
            return Gesture.NONE;
        }
        // For example, MID_PUSHER (2) with action 102 gives 100 + 20 + 2 = 122; Gesture.fromInt
        // decides what an unknown code turns into.
        return Gesture.fromInt(100 + pusher.getValue() * 10 + offset);
    }

    /**
     * True when any mapping of the list is on a gesture of the pusher.
     */
    public static boolean isHasMappingWithPusher(List<Mapping> mappings, Pusher pusher) {
        // A null list counts as having no mapping. Passing Pusher.NONE matches any mapping whose
        // gesture is null or outside 110 to 139.
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                if (getPusherByGesture(mapping.getGesture()) == pusher) {
                    return true;
                }
            }
        }
        return false;
    }
}
