package com.portfolio.platform.enums;

/**
 * Identifies which activity or sleep view, by day, day details, week or month, a last-updated time
 * refers to.
 */
public enum LastUpdatedType {
    ACTIVITY_DAY,
    ACTIVITY_DAY_DETAILS,
    ACTIVITY_WEEK,
    ACTIVITY_MONTH,

    SLEEP_DAY,
    SLEEP_DAY_DETAILS,
    SLEEP_WEEK,
    SLEEP_MONTH,
}
