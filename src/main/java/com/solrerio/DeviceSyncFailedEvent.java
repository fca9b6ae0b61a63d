package com.solrerio;

/**
 * An exception that carries a numeric error code next to its message.
 */
public class DeviceSyncFailedEvent extends BaseException {
    public int errorCode;

    public DeviceSyncFailedEvent(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
