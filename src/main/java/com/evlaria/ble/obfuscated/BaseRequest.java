/*
 * Keeps one request's outgoing bytes, its stored answer and a done flag. Subclasses fill
 * mRequestData and may change the name, the characteristic, completion or answer parsing. Only an
 * answer that matches the request's first two bytes is stored and marks the request done, and
 * getResponse builds a new wrapper from the stored bytes on each call.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.error.ShineError;

import org.json.JSONObject;

/**
 * A request written to one characteristic of the device. A request that waits for an answer
 * keeps mIsCompleted false after the write; the answer then arrives through handleResponse.
 */
public class BaseRequest implements RequestContract {
    public static final String COMMAND_CHARACTERISTIC = "3dda0002-957f-7d4a-34a6-74696673696d";

    /**
     * Null until a subclass's build method runs, and while it is null no answer counts as valid.
     */
    public byte[] mRequestData;
    public byte[] mResponseData;
    /**
     * Set by handleResponse here, or by onRequestSent in the write-only subclasses.
     */
    public boolean mIsCompleted;

    public String getRequestName() {
        // A subclass that does not override this, such as SyncStatusResponseHolder, is named by
        // its simple class name.
        return getClass().getSimpleName();
    }

    public String getCharacteristicUUID() {
        return COMMAND_CHARACTERISTIC;
    }

    public ShineError.Event getEventID() {
        return ShineError.Event.NONE;
    }

    public JSONObject getRequestDescriptionJSON() {
        return new JSONObject();
    }

    /**
     * Called when the write has gone out; status 0 is success.
     */
    public void onRequestSent(int status) {
    }

    /**
     * Takes an answer of the device. An answer is valid when it repeats the request's first two
     * bytes (packet type and command).
     */
    public boolean handleResponse(byte[] data) {
        if (!isValidResponse(data)) {
            return false;
        }
        mResponseData = data;
        mIsCompleted = true;
        return true;
    }

    public boolean isCompleted() {
        return mIsCompleted;
    }

    /**
     * True after the write while the answer has not come yet.
     */
    public boolean isWaitingForResponse() {
        return !mIsCompleted;
    }

    @Override
    public BleCharacteristicEvent getCharacteristic(String uuid) {
        return null;
    }

    @Override
    public byte[] getData() {
        return mRequestData;
    }

    @Override
    public String getErrorMessage(int messageId) {
        return getRequestName() + " failed: " + messageId;
    }

    /**
     * The device's answer, or null before one came.
     */
    @Override
    public ResponseData getResponse() {
        return mResponseData == null ? null : new ResponseData(mResponseData);
    }

    @Override
    public String getUuid() {
        return getCharacteristicUUID();
    }

    @Override
    public boolean isValidResponse(byte[] dataFromDevice) {
        // Example: request {1, 0x62} accepts an answer starting 1, 0x62, 0; a one-byte answer, or
        // one starting 2, 0x62, is rejected.
        return dataFromDevice != null && mRequestData != null && dataFromDevice.length >= 2
                && mRequestData.length >= 2 && dataFromDevice[0] == mRequestData[0]
                && dataFromDevice[1] == mRequestData[1];
    }
}
