package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;

/**
 * Hands the calibration screens move: CalibrationEnums.HandId is HandAnimationEnum.HandId, whose
 * value is the hand code.
 */
public class CalibrationEnums extends HandAnimationEnum {
}
