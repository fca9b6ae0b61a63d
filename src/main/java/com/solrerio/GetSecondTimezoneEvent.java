/*
 * Immutable event holding a single success flag, readable through the field or through
 * isSuccess().
 */
package com.solrerio;

/**
 * Posted when the second time zones have been loaded (from the phone's store and the server).
 */
public class GetSecondTimezoneEvent {
    public final boolean success;

    public GetSecondTimezoneEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
