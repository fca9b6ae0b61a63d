package com.evlaria.frameworks.common.enums;

/**
 * Order follows declaration, so CLOSED has ordinal 0 and CONNECTED ordinal 2.
 */
public enum ProfileState {
    CLOSED, CONNECTING, CONNECTED
}
