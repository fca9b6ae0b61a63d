package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.ble.shine.ShineStreamingConfiguration;
import com.evlaria.ble.shine.error.ShineError;

import java.util.Hashtable;

/**
 * Collects the mapped-event-packet count and the connection heartbeat interval into one
 * ShineStreamingConfiguration, returned under STREAMING_CONFIGURATION on success.
 */
public class GetStreamingConfigurationPhase extends ShineOperation {
    public ShineProfile.ConfigurationCallback callback;
    public ShineStreamingConfiguration streamingConfiguration;

    public GetStreamingConfigurationPhase(OperationConfig config, ShineProfile.ConfigurationCallback callback) {
        super(ShineActionID.GET_STREAMING_CONFIGURATION, "phaseGetStreamingConfiguration", config);
        this.callback = callback;
        // Filled one field per response; this same object is put in the success property table.
        this.streamingConfiguration = new ShineStreamingConfiguration();
    }

    @Override
    public void onResponse(BaseRequest request, int status, ResponseData stepResult) {
        super.onResponse(request, status, stepResult);
        // Status 1 ends the phase as failed and 2 as timed out, while 3 moves on to the next
        // request. Any other value does nothing here.
        if(status == 1) {
            this.result = this.resultFromResponse(stepResult);
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, this.getActionID(), request.getEventID(), this.getCurrentErrorCode());
            this.config.onOperationFailed(this);
            // Every failure path reports an empty property table, never a partly filled
            // configuration.
            this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable());
        } else if(status == 2) {
            this.result = OperationResult.RESULT_TIMED_OUT;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, this.getActionID(), request.getEventID(), this.getCurrentErrorCode());
            this.config.onOperationFailed(this);
            this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT, this.error), new Hashtable());
        } else if(status == 3) {
            this.advance();
        }

    }

    @Override
    public void onFinished(boolean connectionLost) {
        super.onFinished(connectionLost);
        // This is a second reporting path, with the result code taken from connectionLost and
        // whatever error is currently set.
        this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(this.getResultCode(connectionLost), this.error), new Hashtable());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first call only sends a request if currentRequest is a NoOpRequest.
        this.advance();
    }

    // Runs the mapped-event-packets request, then the heartbeat-interval request, then reports success.
    public final void advance() {
        Object nextRequest = null;
        BaseRequest current = this.currentRequest;
        if(current instanceof NoOpRequest) {
            nextRequest = this.createAction(GetMappedEventPacketsRequest.class);
        } else if(current instanceof GetMappedEventPacketsRequest) {
            nextRequest = this.createAction(GetConnectionHeartbeatIntervalRequest.class);
        } else if(current instanceof GetConnectionHeartbeatIntervalRequest) {
            // Both reads are done, so report success and return before sendRequest is reached.
            this.result = OperationResult.RESULT_SUCCESS;
            this.error = null;
            this.config.onOperationSucceeded(this);
            Hashtable properties = new Hashtable();
            properties.put(ShineProperty.STREAMING_CONFIGURATION, this.streamingConfiguration);
            this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(ShineProfile.ResultCode.SUCCEEDED, this.error), properties);
            return;
        }

        this.sendRequest((BaseRequest)nextRequest);
    }

    @Override
    public void onResponse(BaseRequest request, int status) {
        super.onResponse(request, status);
        if(status == 1) {
            this.result = OperationResult.RESULT_RECEIVE_RESPONSE_FAILED;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, this.getActionID(), request.getEventID(), this.getCurrentErrorCode());
            this.config.onOperationFailed(this);
            this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable());
        } else if(status == 2) {
            this.result = OperationResult.RESULT_TIMED_OUT;
            this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, this.getActionID(), request.getEventID(), this.getCurrentErrorCode());
            this.config.onOperationFailed(this);
            this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT, this.error), new Hashtable());
        } else {
            GetMappedEventPacketsRequest.MappedEventPacketsResponse mappedResponse;
            if(request instanceof GetMappedEventPacketsRequest) {
                mappedResponse = ((GetMappedEventPacketsRequest)request).getResponse();
                // A non-zero device result fails the whole phase, and the heartbeat request is
                // then never sent.
                if(mappedResponse.result != 0) {
                    this.result = OperationResult.RESULT_REQUEST_ERROR;
                    this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, this.getActionID(), request.getEventID(), this.getCurrentErrorCode());
                    this.config.onOperationFailed(this);
                    this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable());
                    return;
                }

                // Stored only after the result check, so the configuration holds no value from a
                // rejected response.
                this.streamingConfiguration.mNumberOfMappedEventPackets = mappedResponse.numberOfMappedEventPackets;
            } else if(request instanceof GetConnectionHeartbeatIntervalRequest) {
                GetConnectionHeartbeatIntervalRequest.ConnectionHeartbeatIntervalResponse heartbeatResponse = ((GetConnectionHeartbeatIntervalRequest)request).getResponse();
                if(heartbeatResponse.result != 0) {
                    this.result = OperationResult.RESULT_REQUEST_ERROR;
                    this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, this.getActionID(), request.getEventID(), this.getCurrentErrorCode());
                    this.config.onOperationFailed(this);
                    this.callback.onConfigCompleted(this.getActionID(), new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error), new Hashtable());
                    return;
                }

                this.streamingConfiguration.mConnectionHeartbeatInterval = heartbeatResponse.connectionHeartbeatInterval;
            }

            // Reached for any response status other than 1 or 2. Advancing after the heartbeat
            // response reports success.
            this.advance();
        }

    }

    /**
     * Builds and encodes the request; any class other than the two handled here gives null.
     */
    public final BaseRequest createAction(Class<? extends BaseRequest> requestClass) {
        Object request = null;
        if(requestClass.equals(GetMappedEventPacketsRequest.class)) {
            GetMappedEventPacketsRequest mappedRequest = new GetMappedEventPacketsRequest();
            request = mappedRequest;
            mappedRequest.buildRequest();
        } else if(requestClass.equals(GetConnectionHeartbeatIntervalRequest.class)) {
            GetConnectionHeartbeatIntervalRequest heartbeatRequest = new GetConnectionHeartbeatIntervalRequest();
            request = heartbeatRequest;
            heartbeatRequest.buildRequest();
        }

        return (BaseRequest)request;
    }
}
