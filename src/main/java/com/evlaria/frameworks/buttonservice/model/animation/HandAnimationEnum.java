/*
 * Groups the four enums a hand animation is built from. Each constant carries a fixed int code,
 * and fromValue maps a code back by scanning values() in declaration order. Every fromValue
 * returns null for a code with no constant, such as 0 or 4 for HandId, so callers that decode
 * codes must handle null. CalibrationEnums extends this class, so the same nested enums can be
 * reached under its name.
 */
package com.evlaria.frameworks.buttonservice.model.animation;

/**
 * Hands, directions, speeds and moving types of a hand animation; each value is its parcel code.
 */
public class HandAnimationEnum {

    public enum HandId {
        HOUR(1), MINUTE(2), SUB_EYE(3);

        private final int value;

        HandId(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A linear scan over three constants: fromValue(2) returns MINUTE and fromValue(9) returns
         * null.
         */
        public static HandId fromValue(int value) {
            for (HandId item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    public enum Direction {
        CLOCKWISE(1), COUNTER_CLOCKWISE(2), SHORTEST_PATH(3);

        private final int value;

        Direction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Direction fromValue(int value) {
            for (Direction item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * The codes rise as the speed halves, from FULL at 1 to SIXTEENTH at 5;
     * HandAnimationUtils.getSpeed passes this code on as a byte, not a ratio.
     */
    public enum Speed {
        FULL(1), HALF(2), QUARTER(3), EIGHTH(4), SIXTEENTH(5);

        private final int value;

        Speed(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Speed fromValue(int value) {
            for (Speed item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * POSITION moves each hand to an absolute angle; DISTANCE moves it by an angle.
     */
    public enum MovingType {
        POSITION(1), DISTANCE(2);

        private final int value;

        MovingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MovingType fromValue(int value) {
            for (MovingType item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return null;
        }
    }
}
