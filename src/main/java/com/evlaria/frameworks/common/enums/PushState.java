package com.evlaria.frameworks.common.enums;

/**
 * NO_CHANGES holds ordinal 0, the first value values() returns.
 */
public enum PushState {
    NO_CHANGES,
    LINKING,
    EDITING,
    UNLINKING,
    ADD_LOG
}
