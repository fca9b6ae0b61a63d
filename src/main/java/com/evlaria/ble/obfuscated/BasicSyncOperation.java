package com.evlaria.ble.obfuscated;

import android.os.Bundle;

import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.util.MutableBoolean;

/**
 * Sync driven by responses: sync info, then one data request per record, then status polling until
 * the device reports it is done.
 */
public class BasicSyncOperation extends BaseSyncOperation {
    public BasicSyncOperation(ShineOperation.OperationConfig config, ShineProfile.SyncCallback callback, Bundle syncOptions, boolean skipData, boolean skipStatus) {
        super(config, callback, syncOptions, skipData, skipStatus);
    }

    @Override
    public void onResponse(BaseRequest response, int result) {
        super.onResponse(response, result);
        // Result 1 means the response was not received and 2 means a timeout; both end the sync
        // before the response is inspected.
        if (result == 1) {
            complete(OperationResult.RESULT_RECEIVE_RESPONSE_FAILED);
            return;
        }

        if (result == 2) {
            complete(OperationResult.RESULT_TIMED_OUT);
            return;
        }

        if (response instanceof GetSyncInfoRequest) {
            GetSyncInfoRequest.GetSyncInfoResponse syncResponse = ((GetSyncInfoRequest) response).getResponse();
            if (syncResponse.result != 0) {
                // Error code 4 makes the sync reset and restart with a reset request instead of
                // failing.
                if (syncResponse.errorCode == 4) {
                    syncReset = true;
                    BaseRequest request2 = createRequest(ResetSyncRequest.class);
                    sendRequest(request2);
                    return;
                }
                complete(OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            syncState.dataCount = syncResponse.dataCount;
            syncState.statusCount = 0;
            syncState.dataIndex = 0;
            syncState.syncInfo = syncResponse.syncInfo;
            // A count of zero means there is nothing to fetch, so the sync succeeds at once.
            if (syncState.dataCount > 0) {
                BaseRequest request2 = createRequest(GetSyncDataRequest.class);
                sendRequest(request2);
            } else {
                complete(OperationResult.RESULT_SUCCESS);
            }
        } else if (response instanceof GetSyncDataRequest) {
            GetSyncDataRequest.GetSyncDataResponse dataResponse = ((GetSyncDataRequest) response).getResponse();
            if (dataResponse.result != 0) {
                complete(OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            // When data is skipped, the first data response moves straight to status polling
            // without dispatching anything.
            if (skipData) {
                BaseRequest request2 = createRequest(SyncStatusRequest.class);
                sendRequest(request2);
                return;
            }

            float progress = 0.0F;
            if (syncState.dataCount != 0) {
                // Progress counts the current record as done; for example, index 2 of 5 gives 3 /
                // 5 = 0.6. The zero check avoids dividing by zero.
                progress = (float) (syncState.dataIndex + 1) * 1.0F / (float) syncState.dataCount;
            }

            if (dataResponse.data == null) {
                complete(OperationResult.RESULT_RESPONSE_PARSE_ERROR);
                return;
            }

            Bundle extra = new Bundle();
            extra.putFloat("com.evlaria.ble.Shine.ShineProfile.syncProgressDataKey", progress);
            MutableBoolean interrupted = new MutableBoolean(false);
            SyncDataDispatcher.dispatch(this, dataResponse.data, extra, interrupted, syncCallback);
            // The dispatcher sets the flag when the callback asks to stop; otherwise the base
            // class moves on to the next step.
            if (!interrupted.getValue()) {
                continueSync();
            } else {
                complete(OperationResult.RESULT_INTERRUPTED);
            }
        } else if (response instanceof SyncStatusRequest) {
            SyncStatusResponseHolder.SyncStatusResponse syncStatusResponse = ((SyncStatusRequest) response).getResponse();
            // Success needs at least as many status polls as data records, plus result 1 with
            // status 1 or 2; this is checked before the result != 0 test, which would otherwise
            // treat result 1 as an error.
            if (syncState.statusCount >= syncState.dataCount && syncStatusResponse.result == 1 && (syncStatusResponse.status == 2 || syncStatusResponse.status == 1)) {
                complete(OperationResult.RESULT_SUCCESS);
                return;
            }

            if (syncStatusResponse.result != 0) {
                complete(OperationResult.RESULT_REQUEST_ERROR);
                return;
            }

            ++syncState.statusCount;
            BaseRequest request2 = createRequest(SyncStatusRequest.class);
            sendRequest(request2);
        }
    }
}
