package com.evlaria.frameworks.buttonservice.enums;

/**
 * Sync progress states, from idle through syncing to its outcomes.
 */
public enum SyncState {
    NORMAL(),
    SYNCING(),
    SYNCING_SUCCESS(),
    SYNCING_WAITING_FOR_GOAL(),
    SYNCING_FAILED(),
    SYNCING_WAIT_FOR_RESPONSE(),
    UNALLOWED()
}
