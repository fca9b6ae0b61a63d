package com.solrerio;

/**
 * Callbacks for refresh, start and stop events.
 */
public interface ActionListener {
    void onRefresh();

    void onStart();

    void onStop();
}
