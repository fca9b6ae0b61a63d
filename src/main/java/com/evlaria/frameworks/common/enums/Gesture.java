/*
 * Maps watch button gestures to the integer codes used in stored mappings and in messages to the
 * watch, and finds the gesture for a code.
 */
package com.evlaria.frameworks.common.enums;

/**
 * A button gesture on the watch; value is the code stored in mappings and sent to the watch.
 */
public enum Gesture {
    NONE(0), PRESSED(1), SINGLE_PRESS(2), DOUBLE_PRESS(3), TRIPLE_PRESS(4),
    SAM_BT(100),
    /**
     * Per-button codes are 100 + 10 × button + kind, where kind runs pressed 0, single 1, double
     * 2, triple 3, then single, double and triple press-and-hold 4 to 6. For example,
     * SAM_BT2_DOUBLE_PRESS is 120 + 2 = 122.
     */
    SAM_BT1_PRESSED(110), SAM_BT1_SINGLE_PRESS(111), SAM_BT1_DOUBLE_PRESS(112), SAM_BT1_TRIPLE_PRESS(113),
    SAM_BT1_SINGLE_PRESS_AND_HOLD(114), SAM_BT1_DOUBLE_PRESS_AND_HOLD(115), SAM_BT1_TRIPLE_PRESS_AND_HOLD(116),
    SAM_BT2_PRESSED(120), SAM_BT2_SINGLE_PRESS(121), SAM_BT2_DOUBLE_PRESS(122), SAM_BT2_TRIPLE_PRESS(123),
    SAM_BT2_SINGLE_PRESS_AND_HOLD(124), SAM_BT2_DOUBLE_PRESS_AND_HOLD(125), SAM_BT2_TRIPLE_PRESS_AND_HOLD(126),
    SAM_BT3_PRESSED(130), SAM_BT3_SINGLE_PRESS(131), SAM_BT3_DOUBLE_PRESS(132), SAM_BT3_TRIPLE_PRESS(133),
    SAM_BT3_SINGLE_PRESS_AND_HOLD(134), SAM_BT3_DOUBLE_PRESS_AND_HOLD(135), SAM_BT3_TRIPLE_PRESS_AND_HOLD(136);

    private final int value;

    Gesture(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown codes give NONE.
     */
    public static Gesture fromInt(int value) {
        // Scans every constant in turn. An unknown code such as 117 falls through to NONE, so it
        // can't be told apart from a real 0.
        for (Gesture gesture : values()) {
            if (gesture.value == value) {
                return gesture;
            }
        }
        return NONE;
    }
}
