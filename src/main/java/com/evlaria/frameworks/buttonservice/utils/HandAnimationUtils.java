/*
 * Converts hand, direction and speed enums into the byte codes the HandSettings API takes. Hand
 * and direction go through named constants, while speed passes its own code through as a byte.
 */
package com.evlaria.frameworks.buttonservice.utils;

import com.evlaria.ble.setting.sam.HandSettings;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;

/**
 * Maps the service's hand animation enums onto the SDK's hand setting codes.
 */
public class HandAnimationUtils {

    public static byte getHandId(HandAnimationEnum.HandId handId) {
        // SUB_EYE is reached through default, which would also catch any new constant; a null
        // argument throws NullPointerException.
        switch (handId) {
            case HOUR:
                return HandSettings.HAND_HOUR;
            case MINUTE:
                return HandSettings.HAND_MINUTE;
            default:
                return HandSettings.HAND_SUB_EYE;
        }
    }

    public static byte getDirection(HandAnimationEnum.Direction direction) {
        switch (direction) {
            case CLOCKWISE:
                return HandSettings.DIRECTION_CLOCKWISE;
            case COUNTER_CLOCKWISE:
                return HandSettings.DIRECTION_COUNTER_CLOCKWISE;
            default:
                return HandSettings.DIRECTION_SHORTEST_PATH;
        }
    }

    public static byte getSpeed(HandAnimationEnum.Speed speed) {
        return (byte) speed.getValue();
    }
}
