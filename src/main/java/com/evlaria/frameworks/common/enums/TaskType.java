package com.evlaria.frameworks.common.enums;

/**
 * IDLE holds ordinal 0, the first value values() returns.
 */
public enum TaskType {
    IDLE, LINK, SYNC
}
