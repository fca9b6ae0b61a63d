/*
 * Constants stored in the countdown status column; queries select ACTIVE and COMPLETED.
 */
package com.solrerio.wearables.fsl.countdown;

/**
 * State of a countdown: running, reached its end, or removed by the user.
 */
public enum CountDownStatus {
    ACTIVE,
    COMPLETED,
    REMOVED
}
