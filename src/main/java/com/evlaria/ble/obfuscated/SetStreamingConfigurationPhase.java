package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineStreamingConfiguration;
import com.evlaria.ble.shine.error.ShineError;

import java.util.Hashtable;

/**
 * Sends two requests in a fixed order, mapped event packet count then heartbeat interval, and
 * reports the outcome through the callback.
 */
public class SetStreamingConfigurationPhase extends ShineOperation {

    public ShineProfile.ConfigurationCallback callback;

    public ShineStreamingConfiguration configuration;

    public SetStreamingConfigurationPhase(ShineOperation.OperationConfig operationConfig,
                                          ShineProfile.ConfigurationCallback callback,
                                          ShineStreamingConfiguration configuration) {
        super(ShineActionID.SET_STREAMING_CONFIGURATION, "phaseSetStreamingConfiguration",
                operationConfig);
        this.callback = callback;
        this.configuration = configuration;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first request is chosen only if currentRequest is a NoOpRequest at this point.
        advancePhase();
    }

    @Override
    public void onFinished(boolean isCanceled) {
        super.onFinished(isCanceled);
        callback.onConfigCompleted(getActionID(), new ShineProfile.ActionResult(getResultCode(isCanceled), this.error),
                new Hashtable<>());
    }

    @Override
    public void onResponse(BaseRequest getStreamingStatusRequest, int i, ResponseData response) {
        super.onResponse(getStreamingStatusRequest, i, response);
        // 1 is a failure read from the response, 2 a timeout, 3 unsupported. Each records the
        // error, reports and returns, so no later request is sent. Any other value moves on to the
        // next request.
        if (i == 1) {
            // Only this branch takes the result from the response; the timeout and unsupported
            // branches use fixed results.
            this.result = resultFromResponse(response);
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
                    getStreamingStatusRequest.getEventID(), getCurrentErrorCode());
            config.onOperationFailed(this);
            callback.onConfigCompleted(getActionID(), new ShineProfile.ActionResult(
                    ShineProfile.ResultCode.FAILED, this.error), new Hashtable<>());
            return;
        } else if (i == 2) {
            this.result = ShineOperation.OperationResult.RESULT_TIMED_OUT;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
                    getStreamingStatusRequest.getEventID(), getCurrentErrorCode());
            config.onOperationFailed(this);
            callback.onConfigCompleted(getActionID(), new ShineProfile.ActionResult(
                    ShineProfile.ResultCode.TIMED_OUT, this.error), new Hashtable<>());
            return;
        } else if (i == 3) {
            this.result = ShineOperation.OperationResult.RESULT_UNSUPPORTED;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
                    getStreamingStatusRequest.getEventID(), getCurrentErrorCode());
            this.config.onOperationFailed(this);
            this.callback.onConfigCompleted(getActionID(), new ShineProfile.ActionResult(
                    ShineProfile.ResultCode.UNSUPPORTED, this.error), new Hashtable<>());
            return;
        }
        this.advancePhase();
    }

    // Sends the next request in the sequence, or reports success after the last one.
    public final void advancePhase() {
        BaseRequest baseRequest = null;
        // The type of the request just answered picks the next one: NoOp, then mapped event
        // packets, then heartbeat interval, then success.
        if (this.currentRequest instanceof NoOpRequest) {
            baseRequest = this.createAction(SetMappedEventPacketsRequest.class);
        } else if (this.currentRequest instanceof SetMappedEventPacketsRequest) {
            baseRequest = this.createAction(SetHeartbeatIntervalRequest.class);
        } else if (this.currentRequest instanceof SetHeartbeatIntervalRequest) {
            this.result = ShineOperation.OperationResult.RESULT_SUCCESS;
            // Success reports a null error to the callback.
            this.error = null;
            this.config.onOperationSucceeded(this);
            this.callback.onConfigCompleted(getActionID(), new ShineProfile.ActionResult(
                            ShineProfile.ResultCode.SUCCEEDED, this.error),
                    new Hashtable<>());
            return;
        }
        sendRequest(baseRequest);
    }

    /**
     * Fills the request from the configuration; any other class returns null.
     */
    public final BaseRequest createAction(Class<? extends BaseRequest> cls) {
        BaseRequest request = null;
        if (cls.equals(SetMappedEventPacketsRequest.class)) {
            request = new SetMappedEventPacketsRequest();
            ((SetMappedEventPacketsRequest) request).setNumberOfPackets(this.configuration.mNumberOfMappedEventPackets);
        } else if (cls.equals(SetHeartbeatIntervalRequest.class)) {
            request = new SetHeartbeatIntervalRequest();
            ((SetHeartbeatIntervalRequest) request).setHeartbeatInterval(this.configuration.mConnectionHeartbeatInterval);
        }
        return request;
    }
}
