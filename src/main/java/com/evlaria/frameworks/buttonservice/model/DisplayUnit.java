package com.evlaria.frameworks.buttonservice.model;

/**
 * Only one unit exists, so every display uses US units.
 */
public enum DisplayUnit {
    US_UNIT
}
