/*
 * A two-call lifecycle listener that a micro-app service reports to.
 */
package com.solrerio;

/**
 * Told when a micro-app service starts and when it has finished its work.
 */
public interface ServiceCallback {
    void onStart();

    void onStop();
}
