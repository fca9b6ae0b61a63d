/*
 * Base of every device action: a subclass starts in onStart, sends requests one at a time through
 * sendRequest and reacts in the two onResponse callbacks, while the config carries out the writes
 * and hears of success or failure. currentRequest, result and error are the shared state. The
 * request sent last gives the event an error is filed under, and result decides both the error
 * code and the ResultCode reported to callers. A result still unset when onFinished runs becomes
 * an interruption.
 */
package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.error.ShineError;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Set;

/**
 * One action on a device made of requests sent one after another. The config sends each request
 * and reports back twice: once the write is done (onResponse with the response, status 0 sent,
 * 1 failed, 2 timed out, 3 unsupported) and, for a request that waits, once the answer came
 * (onResponse without it, status 0 received, 1 not received, 2 timed out).
 */
public abstract class ShineOperation {

    /**
     * The order matters: getErrorCode reports the ordinal, so adding or moving a constant changes
     * the codes that errors carry.
     */
    public enum OperationResult {
        RESULT_UNKNOWN, RESULT_SUCCESS, RESULT_REQUEST_ERROR, RESULT_RECEIVE_RESPONSE_FAILED,
        RESULT_TIMED_OUT, RESULT_UNSUPPORTED, RESULT_RESPONSE_PARSE_ERROR, RESULT_INTERRUPTED,
        RESULT_FLOW_BROKEN
    }

    /**
     * Sends an operation's requests to its device and hears how the operation ended.
     */
    public interface OperationConfig {
        /**
         * False when the request could not be sent.
         */
        boolean sendRequest(ShineOperation operation, BaseRequest request);

        void onOperationSucceeded(ShineOperation operation);

        void onOperationFailed(ShineOperation operation);
    }

    public final ShineActionID actionID;
    public final String operationDescription;
    public final OperationConfig config;
    /**
     * The request sent last; a NoOpRequest before the first.
     */
    public BaseRequest currentRequest = new NoOpRequest();
    public OperationResult result = OperationResult.RESULT_UNKNOWN;
    public ShineError error;
    /**
     * Set once the operation was stopped from outside.
     */
    public boolean finished;

    public ShineOperation(ShineActionID actionID, String operationDescription, OperationConfig config) {
        this.actionID = actionID;
        this.operationDescription = operationDescription;
        this.config = config;
    }

    public ShineActionID getActionID() {
        return actionID;
    }

    public OperationConfig getConfig() {
        return config;
    }

    public Set<String> getCharacteristicUUIDs() {
        // Only one UUID is returned: the characteristic of whichever request was sent last.
        return Collections.singleton(currentRequest.getCharacteristicUUID());
    }

    public JSONObject getExtraJson() {
        return null;
    }

    public void onStart() {
    }

    /**
     * The operation was stopped before its end, by a lost connection or by its owner; an operation
     * without a result yet counts as interrupted.
     */
    public void onFinished(boolean connectionLost) {
        finished = true;
        // A result the subclass already set is kept, along with its error.
        if (result == OperationResult.RESULT_UNKNOWN) {
            result = OperationResult.RESULT_INTERRUPTED;
            error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, actionID, currentRequest.getEventID(),
                    getCurrentErrorCode());
        }
    }

    /**
     * The write of request is done.
     */
    public void onResponse(BaseRequest request, int status, ResponseData response) {
    }

    /**
     * The answer to request came, or did not.
     */
    public void onResponse(BaseRequest request, int status) {
    }

    public void sendRequest(BaseRequest request) {
        // The request is stored before the send, so a failed send and any later callback see it as
        // current.
        currentRequest = request;
        if (!config.sendRequest(this, request)) {
            // When the config cannot send, the failure comes back through the same write callback
            // as status 1 with no response, so subclasses handle it in one place.
            onResponse(request, 1, null);
        }
    }

    /**
     * What a failed request's answer means: none is a receive failure, a command the device does
     * not know is unsupported, any other status a request error.
     */
    public OperationResult resultFromResponse(ResponseData response) {
        if (response == null) {
            return OperationResult.RESULT_RECEIVE_RESPONSE_FAILED;
        }
        // For example, an answer with status byte 0xFF gives RESULT_UNSUPPORTED, and one with
        // status 3 gives RESULT_REQUEST_ERROR.
        return response.result == ResponseData.RESULT_UNKNOWN_COMMAND
                ? OperationResult.RESULT_UNSUPPORTED : OperationResult.RESULT_REQUEST_ERROR;
    }

    /**
     * The code an error carries for a result: its position in OperationResult.
     */
    public int getErrorCode(OperationResult operationResult) {
        // For example, RESULT_INTERRUPTED gives 7.
        return operationResult.ordinal();
    }

    public int getCurrentErrorCode() {
        return getErrorCode(result);
    }

    /**
     * The result code reported for the operation's result; a lost connection is a failure.
     */
    public ShineProfile.ResultCode getResultCode(boolean connectionLost) {
        // A lost connection takes precedence over any result, even RESULT_SUCCESS.
        if (connectionLost) {
            return ShineProfile.ResultCode.FAILED;
        }
        switch (result) {
            case RESULT_SUCCESS:
                return ShineProfile.ResultCode.SUCCEEDED;
            case RESULT_TIMED_OUT:
                return ShineProfile.ResultCode.TIMED_OUT;
            case RESULT_UNSUPPORTED:
                return ShineProfile.ResultCode.UNSUPPORTED;
            case RESULT_FLOW_BROKEN:
                return ShineProfile.ResultCode.INTERNAL_ERROR;
            // RESULT_UNKNOWN, RESULT_INTERRUPTED and the request, receive and parse errors all
            // report FAILED.
            default:
                return ShineProfile.ResultCode.FAILED;
        }
    }
}
