/*
 * Reordering or inserting constants changes how session types rank against each other.
 */
package com.evlaria.frameworks.buttonservice.communite;

/**
 * Priority class of a session. A session of a higher-priority type (lower ordinal) may interrupt
 * one of a lower-priority type running on the same device.
 */
public enum SessionType {
    URGENT, UI, MICRO_APP, CONNECT, BACK_GROUND
}
