package com.evlaria.frameworks.common.enums;

/**
 * Declaration order sets each ordinal, so inserting a value renumbers every value after it.
 */
public enum ShineManagerState {
    SCANNING,
    TRYING,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    CLOSED,
    SYNCING
}
