package com.evlaria.frameworks.common.enums;

/**
 * NONE holds ordinal 0, the first value values() returns.
 */
public enum OtaState {
    NONE,
    UPDATING,
    SUCCEEDED,
    FAILED
}
