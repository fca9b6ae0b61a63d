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
 * Asks the service to release hand control and reports the result through a BLE broadcast. The
 * receiver must be registered before execute is called.
 */
public class ReleaseHandControlUseCase extends UseCase<ReleaseHandControlUseCase.ReleaseHandRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = "gq1";
    public LocalBroadcastManager localBroadcastManager;
    public boolean releasing = false;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The phase is sent as an ordinal. The default is IDLE, which is ignored.
            CommunicateMode communicateMode = CommunicateMode.values()[intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal())];
            // The flag makes sure only one reply is reported for each execute call, and stray
            // broadcasts are ignored.
            if (communicateMode == CommunicateMode.MICRO_APP_RELEASE_HAND_CONTROL && ReleaseHandControlUseCase.this.releasing) {
                ReleaseHandControlUseCase.this.releasing = false;
                MFLogger.d(ReleaseHandControlUseCase.TAG, "onReceive");
                // Anything other than SUCCEEDED, including a missing result (-1), is reported as
                // an error.
                if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(ReleaseHandControlUseCase.TAG, "onReceive success");
                    ReleaseHandControlUseCase.this.getUseCaseCallback().onSuccess(null);
                    return;
                }
                MFLogger.d(ReleaseHandControlUseCase.TAG, "onReceive failed");
                ReleaseHandControlUseCase.this.getUseCaseCallback().onError(null);
            }
        }
    };

    public static final class ReleaseHandRequest implements UseCase.RequestValues {
        public final String appId;

        public ReleaseHandRequest(String appId) {
            Checks.checkNotNull(appId);
            this.appId = appId;
        }

        public String getAppId() {
            return this.appId;
        }
    }

    public ReleaseHandControlUseCase(LocalBroadcastManager broadcaster) {
        Checks.checkNotNull(broadcaster);
        this.localBroadcastManager = broadcaster;
    }

    public void registerReceiver() {
        this.localBroadcastManager.registerReceiver(this.receiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregisterReceiver() {
        this.localBroadcastManager.unregisterReceiver(this.receiver);
    }

    @Override
    public void executeUseCase(ReleaseHandRequest releaseHandRequest) {
        this.releasing = true;
        MFLogger.d(TAG, "executeUseCase");
        try {
            PortfolioApp.getServiceConnection().microAppReleaseHandControl(releaseHandRequest.getAppId());
        } catch (Exception e) {
            // A failed call is logged and reported as an error.
            MFLogger.e(TAG, "Error inside " + TAG + ".microAppReleaseHandControl - e=" + e);
            this.releasing = false;
            getUseCaseCallback().onError(null);
        }
    }
}
