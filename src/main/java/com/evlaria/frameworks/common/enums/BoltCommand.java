package com.evlaria.frameworks.common.enums;

/**
 * Constants are compared by identity, so adding one at the end keeps every existing ordinal and
 * name unchanged.
 */
public enum BoltCommand {
    START_SCAN,
    STOP_SCAN,
    READ_RSSI, 
    OAD, 
    REGISTER,
    UNREGISTER,
    INIT_BOLT,
    CONNECTION_STATE,
    BLINK,
    SET_GROUP,
    EVENT, OAD_PROGRESS, DISCONNECT, 
}
