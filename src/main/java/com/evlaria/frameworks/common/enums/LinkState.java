package com.evlaria.frameworks.common.enums;

/**
 * A plain enum with no fields, so its values carry no data beyond name and ordinal.
 */
public enum LinkState {
    SCANNING, IDLE, TRYING
}
