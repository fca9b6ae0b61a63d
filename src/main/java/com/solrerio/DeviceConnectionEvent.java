package com.solrerio;

/**
 * Exception that carries a numeric code with its message.
 */
public class DeviceConnectionEvent extends BaseException {
    public int code;

    public DeviceConnectionEvent(String detailMessage, int code) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The code is the ConnectionStateChange ordinal the service reported. */
    public int getState() {
        return code;
    }
}
