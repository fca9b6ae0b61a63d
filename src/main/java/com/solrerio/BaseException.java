/*
 * Plain holder of a device serial and an optional code. It is not a Throwable, so it is posted
 * rather than thrown.
 */
package com.solrerio;

/**
 * Base of the device events the app posts (PortfolioApp.postEvent): each names the serial of the
 * device it is about, and may carry a code.
 */
public class BaseException {
    public String serial;
    /**
     * Stays 0 when built without a code.
     */
    public int code;

    public BaseException() {
    }

    public BaseException(String serial) {
        this.serial = serial;
    }

    public BaseException(String serial, int code) {
        this.serial = serial;
        this.code = code;
    }

    public String getSerial() {
        return serial;
    }
}
