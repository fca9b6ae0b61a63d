package com.solrerio;

/**
 * Stand-in for the sender of stored analytics files; this replacement sends nothing.
 */
public interface AnalyticsFilesSender {
}
