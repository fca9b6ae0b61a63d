package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Asks the device with the given serial for hand control. The outcome does not come from the call
 * but arrives later as a local broadcast, reported through the use case callback.
 */
public class RequestHandsRequest extends UseCase<RequestHandsRequest.RequestHandsRequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final String TAG = "iq1";
    public LocalBroadcastManager broadcastManager;
    /**
     * Set before each request and cleared by the first matching broadcast, so each request reports
     * once and unrequested broadcasts are ignored.
     */
    public boolean handControlRequested;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase extra means IDLE; a phase outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            int phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[phase];
            if (communicateMode == CommunicateMode.MICRO_APP_REQUEST_HAND_CONTROL) {
                if (handControlRequested) {
                    handControlRequested = false;

                    MFLogger.d(TAG, "onReceive");

                    // A missing result extra gives -1, which matches no ordinal and is reported as
                    // an error.
                    int identify = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);

                    if (identify == ServiceActionResult.SUCCEEDED.ordinal()) {
                        MFLogger.d(TAG, "onReceive success");
                        getUseCaseCallback().onSuccess(null);
                    } else {
                        MFLogger.d(TAG, "onReceive failed");
                        getUseCaseCallback().onError(null);
                    }
                }
            }
        }
    };

    public RequestHandsRequest(LocalBroadcastManager broadcastManager) {
        Preconditions2.checkNotNull(broadcastManager);
        this.broadcastManager = broadcastManager;
    }

    /**
     * Must be registered before executeUseCase, or the response broadcast is never seen and no
     * callback fires.
     */
    public void registerReceiver() {
        broadcastManager.registerReceiver(receiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() +
                ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregisterReceiver() {
        broadcastManager.unregisterReceiver(receiver);
    }

    @Override
    public void executeUseCase(RequestHandsRequestValues requestValues) {
        // Set before sending so that a fast response is not dropped.
        handControlRequested = true;
        MFLogger.d(TAG, "executeUseCase");

        // A failure clears the flag and is reported through the error callback.
        try {
            PortfolioApp.getButtonConnectivity().microAppRequestHandControl(requestValues.getSerial());
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".microAppReleaseHandControl - e=" + e);
            handControlRequested = false;
            getUseCaseCallback().onError(null);
        }

    }

    public static final class RequestHandsRequestValues implements UseCase.RequestValues {

        public final String serial;

        public RequestHandsRequestValues(String serial) {
            // Serial must be non-null.
            Preconditions2.checkNotNull(serial);
            this.serial = serial;
        }

        public String getSerial() {
            return serial;
        }
    }
}
