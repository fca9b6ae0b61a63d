/*
 * Drives a device sync as a chain of requests: onStart asks for the sync info, a subclass walks
 * the records through createRequest and continueSync, and the run ends in complete. syncState is
 * the shared cursor, where dataIndex picks the record that the index-based requests address and
 * dataCount bounds it. The skip flags let a subclass leave out the record reads or the status
 * poll, and a ResetSyncRequest that succeeds restarts the run from the sync info.
 */
package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.error.ShineError;

/**
 * A sync of a device's records: starts with the sync info, then the subclass reads the records
 * and polls the device's status; the end is reported to the sync callback.
 */
public abstract class BaseSyncOperation extends ShineOperation {
    /**
     * Where the sync stands: records on the device, the one read now and status polls done.
     */
    public static class SyncState {
        public int dataCount;
        /**
         * continueSync increments this before comparing it with dataCount: with dataCount 3 and
         * dataIndex 0 after the first record, the next reads are records 1 and 2, then the status
         * poll comes.
         */
        public int dataIndex;
        public int statusCount;
        public byte[] syncInfo;
    }

    public final ShineProfile.SyncCallback syncCallback;
    public final Bundle syncOptions;
    public final boolean skipData;
    public final boolean skipStatus;
    public final SyncState syncState = new SyncState();
    /**
     * Set when the device asked for a reset of its sync state.
     */
    public boolean syncReset;

    public BaseSyncOperation(OperationConfig config, ShineProfile.SyncCallback callback, Bundle syncOptions,
                             boolean skipData, boolean skipStatus) {
        super(ShineActionID.SYNC, "phaseSync", config);
        this.syncCallback = callback;
        this.syncOptions = syncOptions;
        this.skipData = skipData;
        this.skipStatus = skipStatus;
    }

    @Override
    public void onStart() {
        super.onStart();
        sendRequest(createRequest(GetSyncInfoRequest.class));
    }

    /**
     * A write that failed ends the sync.
     */
    @Override
    public void onResponse(BaseRequest request, int status, ResponseData response) {
        super.onResponse(request, status, response);
        // Status 1 takes its result from the answer, so a null answer gives
        // RESULT_RECEIVE_RESPONSE_FAILED. Status 0 ends nothing here and leaves the next step to
        // the answer callback.
        if (status == 1) {
            complete(resultFromResponse(response));
        } else if (status == 2) {
            complete(OperationResult.RESULT_TIMED_OUT);
        } else if (status == 3) {
            complete(OperationResult.RESULT_UNSUPPORTED);
        }
    }

    /**
     * After a reset the sync starts again from the sync info.
     */
    @Override
    public void onResponse(BaseRequest request, int status) {
        super.onResponse(request, status);
        if (status == 0 && request instanceof ResetSyncRequest) {
            // The reset's answer must carry result 0; any other status byte, such as 0xFF, ends
            // the sync with a request error.
            if (request.getResponse().result != 0) {
                complete(OperationResult.RESULT_REQUEST_ERROR);
                return;
            }
            // A fresh sync info request is built, so the restarted run reads the device's state as
            // it is after the reset.
            sendRequest(createRequest(GetSyncInfoRequest.class));
        }
    }

    @Override
    public void onFinished(boolean connectionLost) {
        super.onFinished(connectionLost);
        // A lost connection always maps to FAILED here, whatever result was set.
        syncCallback.onSyncCompleted(new ShineProfile.ActionResult(getResultCode(connectionLost), error));
    }

    /**
     * Builds the request of the given class for where the sync stands; null for any other class.
     */
    public BaseRequest createRequest(Class<? extends BaseRequest> requestClass) {
        if (requestClass.equals(GetSyncInfoRequest.class)) {
            GetSyncInfoRequest request = new GetSyncInfoRequest();
            // Each request is built at the moment it is sent, so the index-based ones take
            // syncState.dataIndex as it stands then; for example, dataIndex 5 gives
            // GetSyncDataRequest bytes {1, 0x64, 5, 0}.
            request.buildRequest();
            return request;
        } else if (requestClass.equals(ResetSyncRequest.class)) {
            ResetSyncRequest request = new ResetSyncRequest();
            request.buildRequest();
            return request;
        } else if (requestClass.equals(GetSyncDataRequest.class)) {
            GetSyncDataRequest request = new GetSyncDataRequest();
            request.buildRequest(syncState.dataIndex);
            return request;
        } else if (requestClass.equals(ReadSyncOffsetRequest.class)) {
            ReadSyncOffsetRequest request = new ReadSyncOffsetRequest();
            request.buildRequest();
            return request;
        } else if (requestClass.equals(ReadSyncPayloadRequest.class)) {
            ReadSyncPayloadRequest request = new ReadSyncPayloadRequest();
            request.buildRequest(syncState.dataIndex);
            return request;
        } else if (requestClass.equals(SyncStatusRequest.class)) {
            SyncStatusRequest request = new SyncStatusRequest();
            request.sendFileErase();
            return request;
        }
        return null;
    }

    /**
     * Moves on after a record: reads the next one, or polls the status once all are read (or
     * succeeds when the status is skipped).
     */
    public void continueSync() {
        // The increment comes first, so the index names the record to read next.
        syncState.dataIndex++;
        if (syncState.dataIndex < syncState.dataCount) {
            sendRequest(createRequest(GetSyncDataRequest.class));
        } else if (skipStatus) {
            complete(OperationResult.RESULT_SUCCESS);
        } else {
            sendRequest(createRequest(SyncStatusRequest.class));
        }
    }

    /**
     * Ends the sync with the given result and reports it.
     */
    public void complete(OperationResult operationResult) {
        // The error takes its event ID from currentRequest, so that field must still hold the
        // request that ended the sync. The code is the result's ordinal, so RESULT_TIMED_OUT
        // carries 4.
        result = operationResult;
        if (operationResult == OperationResult.RESULT_SUCCESS) {
            error = null;
            // config hears the outcome before the sync callback does.
            config.onOperationSucceeded(this);
        } else {
            error = new ShineError(ShineError.Domain.PHASE_ACTION_ERROR, actionID, currentRequest.getEventID(),
                    getErrorCode(operationResult));
            config.onOperationFailed(this);
        }
        syncCallback.onSyncCompleted(new ShineProfile.ActionResult(getResultCode(false), error));
    }
}
