package com.solrerio;

/**
 * Exception built from a message, with an optional numeric code passed to BaseException.
 */
public class OtaFailedEvent extends BaseException {
    public OtaFailedEvent(String message) {
        super(message);
    }

    public OtaFailedEvent(String message, int code) {
        super(message, code);
    }
}
