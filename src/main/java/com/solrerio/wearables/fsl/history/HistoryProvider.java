package com.solrerio.wearables.fsl.history;

/**
 * Store of the user's activity history.
 */
public interface HistoryProvider {
}
