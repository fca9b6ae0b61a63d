package com.solrerio;

/**
 * A BaseException subtype that only passes its message to the superclass.
 */
public class OtaCompleteEvent extends BaseException {
    public OtaCompleteEvent(String message) {
        super(message);
    }
}
