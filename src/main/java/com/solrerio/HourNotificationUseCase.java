package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.setting.sam.SAMEnum;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.TimeUtils;

/**
 * Sends an hour notification to a device by moving the watch hands, and reports the outcome when
 * the button service broadcasts a SEND_NOTIFICATION response. The response is handled only after
 * registerReceiver has been called.
 */
public class HourNotificationUseCase extends UseCase<HourNotificationUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = "vs1";
    public LocalBroadcastManager localBroadcastManager;
    public boolean executing;

    public HourNotificationUseCase(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = Preconditions2.checkNotNull(localBroadcastManager);
    }

    public BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase extra defaults to IDLE, so the check below ignores that broadcast. A
            // phase outside the CommunicateMode range throws when it is used as an index.
            int phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode mode = CommunicateMode.values()[phase];
            // Responses for other modes, and any response that arrives when no request is pending,
            // are dropped. This way only the first matching response completes a request.
            if (mode != CommunicateMode.SEND_NOTIFICATION || !executing) {
                return;
            }
            // Cleared before the callback so that a repeated broadcast cannot report the same
            // request twice.
            executing = false;
            MFLogger.d(TAG, "onReceive");
            // A missing result extra defaults to -1, which matches no ordinal, so it is reported
            // as an error.
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (result == ServiceActionResult.SUCCEEDED.ordinal()) {
                MFLogger.d(TAG, "onReceive success");
                getUseCaseCallback().onSuccess(null);
            } else {
                MFLogger.d(TAG, "onReceive failed");
                getUseCaseCallback().onError(null);
            }
        }
    };

    @Override
    public void executeUseCase(RequestValues requestValues) {

        // Set before the device call. If that call throws, the flag is cleared again.
        executing = true;
        // The setting is stored even if the device call below fails.
        AppDataProvider.getInstance().getHourNotificationProvider().saveHourNotification(requestValues.getHourNotification());
        MFLogger.d(TAG, "executeUseCase");
        try {
            // Both hands point at the same angle for the hour. The animation runs for 3000 ms
            // (1000 * 3).
            int degrees = TimeUtils.getDegreesBaseOnHour(requestValues.getHourNotification().getHour());
            PortfolioApp.getDeviceController().devicePlayHandsNotification(requestValues.getDeviceId(), 1000 * 3,
                    WatchManager.handsNotificationType, new int[]{degrees, degrees}, SAMEnum.VibeEnum.OTHERS.ordinal());
        } catch (Exception e) {
            // Failures are logged and reported through the error callback.
            e.printStackTrace();
            executing = false;
            getUseCaseCallback().onError(null);
        }
    }

    /**
     * Starts listening for BLE responses broadcast by the button service.
     */
    public void registerReceiver() {
        // The action is the app package name with the service's response suffix appended, so it
        // matches what the button service broadcasts.
        IntentFilter responseFilter = new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE);
        localBroadcastManager.registerReceiver(responseReceiver, responseFilter);
    }

    /**
     * Data passed to a request.
     */
    public static final class RequestValues implements UseCase.RequestValues {

        public final HourNotification hourNotification;

        public final String deviceId;

        public RequestValues(String deviceId, HourNotification hourNotification) {
            // Both values are checked at construction, so the getters never return null.
            this.hourNotification = Preconditions2.checkNotNull(hourNotification, "hourNotification can not be null");
            this.deviceId = Preconditions2.checkNotNull(deviceId, "deviceId can not be null");
        }

        public String getDeviceId() {
            return deviceId;
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }
}
