/*
 * Carries the result of a watch start or stop; success is true only when the watch accepted the
 * request.
 */
package com.solrerio;

/**
 * Posted when the watch has answered a request to show (or stop showing) the tracked countdown.
 */
public class CountDownEnableEvent {
    public final boolean success;

    public CountDownEnableEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
