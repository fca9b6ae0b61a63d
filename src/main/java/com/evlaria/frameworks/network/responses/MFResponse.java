/*
 * Base reply type that MFNetwork fills on the worker thread and hands to the callback on the main
 * thread: request id and context before sending, status and parsed body after. It reads only the
 * error code and message, and subclasses override parse to add their own fields.
 */
package com.evlaria.frameworks.network.responses;

import android.content.Context;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's reply to one request. MFNetwork sets the request id and the HTTP status, then hands
 * the body to parse: a JSON object to parse(JSONObject), a JSON array to parse(JSONArray).
 * Subclasses read their data there; a subclass that fails to read sets httpReturnCode to 600.
 */
public class MFResponse {
    /**
     * Set in MFNetwork.execute before the request is queued.
     */
    public int requestId;
    /**
     * Stays UNKNOWN unless the request tags it, as MFApiRequest.withCommand does.
     */
    public Command command = Command.UNKNOWN;
    /**
     * The HTTP status, or 600 or 601 from MFNetwork. The callback branch reads it back after
     * parse.
     */
    public int httpReturnCode;
    /**
     * The server's own error code from an error body ("code"), 0 when there is none.
     */
    public int internalErrorCode;
    public String message;
    /**
     * The application context, set by MFNetwork before parse, for responses that store what they
     * read.
     */
    public Context context;

    public MFResponse() {
    }

    /**
     * Reads the error fields, which an error body carries next to the status.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        // The current value is the fallback, so a body without the key keeps the earlier code or
        // message; a second parse never clears them.
        internalErrorCode = json.optInt(Constants.ERROR_RESPONSE_KEY_CODE, internalErrorCode);
        message = json.optString(Constants.ERROR_RESPONSE_KEY_MESSAGE, message);
    }

    /**
     * Array bodies are ignored here, so their error fields stay unset. Subclasses that expect
     * arrays override this.
     */
    public void parse(JSONArray json) {
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public int getHttpReturnCode() {
        return httpReturnCode;
    }

    public void setHttpReturnCode(int httpReturnCode) {
        this.httpReturnCode = httpReturnCode;
    }

    public int getInternalErrorCode() {
        return internalErrorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{requestId=" + requestId + ", command=" + command
                + ", httpReturnCode=" + httpReturnCode + ", internalErrorCode=" + internalErrorCode
                + ", message=" + message + "}";
    }
}
