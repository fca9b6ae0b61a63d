package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.error.ShineError;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Sends its requests one at a time in list order and reports through the callback. Only the first
 * failure is kept as the result.
 */
public class ActionFlow extends ShineOperation {
  public JSONObject extraJson = null;
  public List<BaseRequest> requests;
  public int requestCount;
  public int currentIndex;
  public ResultCallback resultCallback;
  public OperationResult resultCode;
  public ShineProfile.ActionResult actionResult;
  public boolean skipFailRequest;

  public interface ResultCallback {
    void onActionFinished(ShineOperation shineOperation, List<BaseRequest> list,
        ShineProfile.ActionResult actionResult);
  }

  /**
   * Only the first extra JSON object is kept; passing none leaves extraJson null.
   */
  public ActionFlow(ShineActionID actionID, String operationDescription, List<BaseRequest> requests,
      OperationConfig config, ResultCallback resultCallback, JSONObject... extraJson) {
    super(actionID, operationDescription, config);
    this.requests = requests;
    this.requestCount = this.requests.size();
    this.currentIndex = 0;
    this.resultCallback = resultCallback;
    this.actionResult = null;
    this.resultCode = OperationResult.RESULT_UNKNOWN;
    if (extraJson != null && extraJson.length > 0) {
      this.extraJson = extraJson[0];
    }
  }

  public ActionFlow(ShineActionID actionID, String operationDescription, List<BaseRequest> requests,
      OperationConfig config, ResultCallback resultCallback, Bundle runOptions,
      JSONObject... extraJson) {
    this(actionID, operationDescription, requests, config, resultCallback, extraJson);
    // With no run options or no such key, a failing request stops the flow.
    if (runOptions != null) {
      this.skipFailRequest = runOptions.getBoolean(
          "com.evlaria.ble.shine.controller.runOptionSkipFailRequest", false);
    }
  }

  @Override // com.evlaria.ble.obfuscated.ShineOperation
  public Set<String> getCharacteristicUUIDs() {
    // A set, so requests that share a characteristic give one entry.
    Set<String> characteristicUUIDs = new HashSet<>();
    for (BaseRequest request : this.requests) {
      characteristicUUIDs.add(request.getCharacteristicUUID());
    }
    return characteristicUUIDs;
  }

  @Override // com.evlaria.ble.obfuscated.ShineOperation
  public void onStart() {
    super.onStart();
    // Passing 0 sends the first request; with an empty list this reports success at once.
    advance(0);
  }

  @Override // com.evlaria.ble.obfuscated.ShineOperation
  public JSONObject getExtraJson() {
    return this.extraJson;
  }

  @Override // com.evlaria.ble.obfuscated.ShineOperation
  public void onFinished(boolean connectionLost) {
    super.onFinished(connectionLost);
    this.resultCallback.onActionFinished(this, this.requests,
        new ShineProfile.ActionResult(getResultCode(connectionLost), this.error));
  }

  @Override // com.evlaria.ble.obfuscated.ShineOperation
  public void onResponse(BaseRequest request, int response, ResponseData data) {
    super.onResponse(request, response, data);
    // Later failures leave the first recorded result and error untouched.
    if (this.resultCode == OperationResult.RESULT_UNKNOWN) {
      if (response == 1) {
        this.resultCode = resultFromResponse(data);
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
            request.getEventID(), getErrorCode(this.resultCode));
        this.actionResult =
            new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error);
      } else if (response == 2) {
        this.resultCode = OperationResult.RESULT_TIMED_OUT;
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
            request.getEventID(), getErrorCode(this.resultCode));
        this.actionResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT,
            this.error);
      } else if (response == 3) {
        this.resultCode = OperationResult.RESULT_UNSUPPORTED;
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
            request.getEventID(), getErrorCode(this.resultCode));
        this.actionResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.UNSUPPORTED,
            this.error);
      }
    }
    // A request still waiting for more data stays current. The flow moves on only once it is done,
    // and a nonzero response code can stop it.
    if (!request.isWaitingForResponse()) {
      advance(response);
    }
  }

  @Override // com.evlaria.ble.obfuscated.ShineOperation
  public void onResponse(BaseRequest request, int reason) {
    super.onResponse(request, reason);
    if (this.resultCode == OperationResult.RESULT_UNKNOWN) {
      if (reason == 1) {
        this.resultCode = OperationResult.RESULT_RECEIVE_RESPONSE_FAILED;
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
            request.getEventID(), getErrorCode(this.resultCode));
        this.actionResult =
            new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error);
      } else if (reason == 2) {
        this.resultCode = OperationResult.RESULT_TIMED_OUT;
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
            request.getEventID(), getErrorCode(this.resultCode));
        this.actionResult = new ShineProfile.ActionResult(ShineProfile.ResultCode.TIMED_OUT,
            this.error);
      }
      // Checked after the reason codes, so a missing response or a nonzero result overrides either
      // of them with RESULT_REQUEST_ERROR.
      if (request.getResponse() == null || request.getResponse().result
          != 0) {
        this.resultCode = OperationResult.RESULT_REQUEST_ERROR;
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
            request.getEventID(), getErrorCode(this.resultCode));
        this.actionResult =
            new ShineProfile.ActionResult(ShineProfile.ResultCode.FAILED, this.error);
      }
    }
    // Runs even on failure, so with skipFailRequest set the next request still goes out.
    advance(reason);
  }

  // Sends the next request, or reports the result once every request has run.
  public final void advance(int lastRequestResult) {
    // Zero means the last request went well. Any other value ends the flow unless skipFailRequest
    // is set; then the failure stays recorded and the final report is still a failure.
    if (lastRequestResult == 0 || this.skipFailRequest) {
      int i = this.currentIndex;
      if (i < this.requestCount) {
        sendRequest(this.requests.get(i));
        // Incremented after sending, so currentIndex counts requests already sent.
        this.currentIndex++;
      } else if (i == this.requestCount) {
        OperationResult operationResult = this.resultCode;
        // Unknown means no failure was recorded, so the whole flow succeeded.
        if (operationResult == OperationResult.RESULT_UNKNOWN) {
          this.result = OperationResult.RESULT_SUCCESS;
          this.error = null;
          getConfig().onOperationSucceeded(this);
          this.resultCallback.onActionFinished(this, this.requests,
              new ShineProfile.ActionResult(ShineProfile.ResultCode.SUCCEEDED, this.error));
        } else {
          this.result = operationResult;
          getConfig().onOperationFailed(this);
          this.resultCallback.onActionFinished(this, this.requests, this.actionResult);
        }
      } else {
        this.result = OperationResult.RESULT_FLOW_BROKEN;
        this.error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, getActionID(),
            this.currentRequest.getEventID(), getCurrentErrorCode());
        config.onOperationFailed(this);
        this.resultCallback.onActionFinished(this, this.requests,
            new ShineProfile.ActionResult(ShineProfile.ResultCode.INTERNAL_ERROR, this.error));
      }
    } else {
      this.result = this.resultCode;
      config.onOperationFailed(this);
      this.resultCallback.onActionFinished(this, this.requests, this.actionResult);
    }
  }
}
