package com.evlaria.frameworks.buttonservice.model;

/**
 * Hands the calibration screens move; value is the hand code of HandAnimationEnum.HandId.
 */
public class CalibrationEnums {

    public enum HandId {
        HOUR(1), MINUTE(2), SUB_EYE(3);

        private final int value;

        HandId(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
