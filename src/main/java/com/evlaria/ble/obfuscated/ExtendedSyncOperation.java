package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.util.MutableBoolean;

/**
 * Like the basic sync, but in extended mode it reads the device's saved offset first, so it can
 * resume partway, and it fetches each record's payload in a separate read.
 */
public class ExtendedSyncOperation extends BaseSyncOperation {
    public byte[] responseData;
    public boolean extendedSync;

    public ExtendedSyncOperation(ShineOperation.OperationConfig config, ShineProfile.SyncCallback callback, Bundle syncOptions, boolean extended, boolean skipData, boolean skipStatus) {
        super(config, callback, syncOptions, skipData, skipStatus);
        this.extendedSync = extended;
    }

    @Override
    public void onResponse(BaseRequest response, int result) {
        super.onResponse(response, result);
        if (result == 1) {
            complete(ShineOperation.OperationResult.RESULT_RECEIVE_RESPONSE_FAILED);
            return;
        }

        if (result == 2) {
            complete(ShineOperation.OperationResult.RESULT_TIMED_OUT);
            return;
        }

        BaseRequest subsequentRequest;
        if (response instanceof GetSyncInfoRequest) {
            GetSyncInfoRequest.GetSyncInfoResponse syncResponse = ((GetSyncInfoRequest) response).getResponse();
            if (syncResponse.result != 0) {
                if (syncResponse.errorCode == 4) {
                    syncReset = true;
                    subsequentRequest = this.createRequest(ResetSyncRequest.class);
                    this.sendRequest(subsequentRequest);
                    return;
                }

                this.complete(ShineOperation.OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            syncState.dataCount = syncResponse.dataCount;
            syncState.statusCount = 0;
            syncState.dataIndex = 0;
            syncState.syncInfo = syncResponse.syncInfo;
            if (syncState.dataCount > 0) {
                // Extended mode reads the offset first so records already read are skipped instead
                // of fetched again.
                if (extendedSync) {
                    subsequentRequest = this.createRequest(ReadSyncOffsetRequest.class);
                    this.sendRequest(subsequentRequest);
                } else {
                    subsequentRequest = this.createRequest(GetSyncDataRequest.class);
                    this.sendRequest(subsequentRequest);
                }
            } else {
                this.complete(ShineOperation.OperationResult.RESULT_SUCCESS);
            }
        } else if (response instanceof ReadSyncOffsetRequest) {
            ReadSyncOffsetRequest.ReadSyncOffsetResponse readResponse = ((ReadSyncOffsetRequest) response).getResponse();
            if (readResponse.result != 0) {
                complete(ShineOperation.OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            // The device offset starts at 256, so 256 maps to index 0 and 259 to index 3. Casting
            // to short wraps values outside the short range.
            syncState.dataIndex = (short) (readResponse.offset - 256);
            // An offset at or past the record count means nothing is left to read, so the sync
            // goes to status polling, or ends when status is skipped.
            if (syncState.dataIndex < syncState.dataCount) {
                subsequentRequest = createRequest(GetSyncDataRequest.class);
                sendRequest(subsequentRequest);
            } else {
                if (skipStatus) {
                    complete(OperationResult.RESULT_SUCCESS);
                    return;
                }
                subsequentRequest = createRequest(SyncStatusRequest.class);
                sendRequest(subsequentRequest);
            }
        } else if (response instanceof GetSyncDataRequest) {
            GetSyncDataRequest.GetSyncDataResponse syncDataResponse = ((GetSyncDataRequest) response).getResponse();
            if (syncDataResponse.result != 0) {
                complete(OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            if (skipData) {
                subsequentRequest = createRequest(SyncStatusRequest.class);
                sendRequest(subsequentRequest);
            } else {
                // Data is kept until the payload read confirms it; that response carries no data,
                // so the stored bytes are the ones dispatched.
                responseData = syncDataResponse.data;
                subsequentRequest = createRequest(ReadSyncPayloadRequest.class);
                sendRequest(subsequentRequest);
            }
        } else if (response instanceof ReadSyncPayloadRequest) {
            if (((ReadSyncPayloadRequest) response).getResponse().result != 0) {
                complete(OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            float progress = 0.0F;
            if (syncState.dataCount != 0) {
                // Progress counts the current record as done; for example, index 0 of 4 gives
                // 0.25.
                progress = (float) (syncState.dataIndex + 1) * 1.0F / (float) syncState.dataCount;
            }

            // Covers a data response that parsed without a payload.
            if (responseData == null) {
                complete(OperationResult.RESULT_RESPONSE_PARSE_ERROR);
                return;
            }

            Bundle dataBundle = new Bundle();
            dataBundle.putFloat("com.evlaria.ble.Shine.ShineProfile.syncProgressDataKey", progress);
            MutableBoolean data = new MutableBoolean(false);
            SyncDataDispatcher.dispatch(this, responseData, dataBundle, data, syncCallback);
            if (!data.getValue()) {
                continueSync();
            } else {
                complete(OperationResult.RESULT_INTERRUPTED);
            }
        } else if (response instanceof SyncStatusRequest) {
            SyncStatusResponseHolder.SyncStatusResponse syncStatusResponse = ((SyncStatusRequest) response).getResponse();
            // Success needs at least as many status polls as data records, plus result 1 with
            // status 1 or 2; this check runs first because the result != 0 test below would
            // otherwise count result 1 as a failure.
            if (syncState.statusCount >= syncState.dataCount && syncStatusResponse.result == 1 && (syncStatusResponse.status == 2 || syncStatusResponse.status == 1)) {
                complete(OperationResult.RESULT_SUCCESS);
                return;
            }

            if (syncStatusResponse.result != 0) {
                complete(OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            // Each successful poll with result 0 adds one to the count and sends another status
            // request.
            ++syncState.statusCount;
            subsequentRequest = createRequest(SyncStatusRequest.class);
            sendRequest(subsequentRequest);
        }
    }
}
