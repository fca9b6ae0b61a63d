/*
 * Describes one device command to the request machinery: the constructor stores the name, raw
 * bytes and response flag, getEventID tags every failure as a command error, and onRequestSent
 * decides whether sending alone finishes the request.
 */
package com.evlaria.ble.shine;

import com.evlaria.ble.obfuscated.BaseRequest;
import com.evlaria.ble.shine.error.ShineError;

/**
 * A command of ShineProfile: packet type (1 = get, 2 = set), command code and payload. A get, or a
 * set built with expectsResponse, waits for the device's answer; a plain set completes once sent.
 */
public class ShineRequest extends BaseRequest {
    public static final byte GET = 1;
    public static final byte SET = 2;

    public final String name;
    public final boolean expectsResponse;

    public ShineRequest(String name, byte[] data, boolean expectsResponse) {
        this.name = name;
        // The array is kept by reference, not copied; mRequestData and mIsCompleted are fields
        // inherited from BaseRequest.
        this.mRequestData = data;
        this.expectsResponse = expectsResponse;
    }

    @Override
    public String getRequestName() {
        return name;
    }

    @Override
    public ShineError.Event getEventID() {
        return ShineError.Event.COMMAND;
    }

    @Override
    public void onRequestSent(int status) {
        // The status is not read here: a request that expects no response is completed after any
        // send, while one that expects a response stays open for its answer.
        if (!expectsResponse) {
            mIsCompleted = true;
        }
    }
}
