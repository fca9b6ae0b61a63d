/*
 * Lists the dashboard's tabs in ordinal order, and valueFrom turns a stored ordinal back into a
 * tab.
 */
package com.portfolio.platform.enums;

/**
 * The dashboard's tabs; intents carry a tab as its ordinal.
 */
public enum DashboardTab {
    TAB_ACTIVITY,
    TAB_SLEEP,
    TAB_GOAL,
    TAB_CUSTOM_LINK,
    TAB_UNKNOWN;

    /** Out-of-range values, such as the -1 some intents carry, give TAB_UNKNOWN. */
    public static DashboardTab valueFrom(int ordinal) {
        DashboardTab[] tabs = values();
        // For example 2 gives TAB_GOAL, and 5 gives TAB_UNKNOWN.
        return ordinal >= 0 && ordinal < tabs.length ? tabs[ordinal] : TAB_UNKNOWN;
    }
}
