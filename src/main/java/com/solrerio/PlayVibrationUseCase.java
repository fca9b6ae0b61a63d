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
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Triggers a vibration on the watch and completes when the device service broadcasts a matching
 * response.
 */
public class PlayVibrationUseCase extends UseCase<PlayVibrationUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final String TAG = "xs1";
    public LocalBroadcastManager receiverRegistrar;
    public boolean isPending;

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;

        /**
         * hourNotification must be non-null but is not stored; only the device ID is kept.
         */
        public RequestValues(String deviceId, HourNotification hourNotification) {
            Preconditions2.checkNotNull(hourNotification, "hourNotification can not be null");
            Preconditions2.checkNotNull(deviceId, "deviceId can not be null");
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }
    }

    public PlayVibrationUseCase(LocalBroadcastManager localBroadcastManager) {
        Preconditions2.checkNotNull(localBroadcastManager);
        this.receiverRegistrar = localBroadcastManager;
    }

    /**
     * Ignores every broadcast unless a request is pending. The first PLAY_VIBRATION or
     * SEND_NOTIFICATION response clears the flag, so later duplicates are dropped.
     */
    public BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The phase is sent as an enum ordinal and defaults to IDLE when absent. An ordinal
            // outside the enum range would throw here.
            CommunicateMode communicateMode = CommunicateMode.values()[intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal())];
            if (PlayVibrationUseCase.this.isPending) {
                if (communicateMode == CommunicateMode.PLAY_VIBRATION) {
                    PlayVibrationUseCase.this.isPending = false;
                    MFLogger.d(PlayVibrationUseCase.TAG, "onReceive - CommunicateMode PLAY_VIBRATION");
                    // A missing result code defaults to -1, which can never equal an ordinal, so
                    // it counts as a failure.
                    if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                        MFLogger.d(PlayVibrationUseCase.TAG, "onReceive success - CommunicateMode PLAY_VIBRATION");
                        PlayVibrationUseCase.this.getUseCaseCallback().onSuccess(null);
                        return;
                    }
                    MFLogger.d(PlayVibrationUseCase.TAG, "onReceive failed - CommunicateMode PLAY_VIBRATION");
                    PlayVibrationUseCase.this.getUseCaseCallback().onError(null);
                } else if (communicateMode == CommunicateMode.SEND_NOTIFICATION) {
                    PlayVibrationUseCase.this.isPending = false;
                    MFLogger.d(PlayVibrationUseCase.TAG, "onReceive - CommunicateMode SEND_NOTIFICATION");
                    if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                        MFLogger.d(PlayVibrationUseCase.TAG, "onReceive success - CommunicateMode SEND_NOTIFICATION");
                        PlayVibrationUseCase.this.getUseCaseCallback().onSuccess(null);
                        return;
                    }
                    MFLogger.d(PlayVibrationUseCase.TAG, "onReceive failed - CommunicateMode SEND_NOTIFICATION");
                    PlayVibrationUseCase.this.getUseCaseCallback().onError(null);
                }
            }
        }
    };

    /**
     * Must be called before executeUseCase, otherwise the response is never seen and no callback
     * fires. The action name is the package name followed by the BLE response suffix.
     */
    public void registerReceiver() {
        this.receiverRegistrar.registerReceiver(this.responseReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName().concat(ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
    }

    /**
     * Uses the same receiver instance that registerReceiver added.
     */
    public void unregisterReceiver() {
        this.receiverRegistrar.unregisterReceiver(this.responseReceiver);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Set before sending, so a response that arrives immediately is not ignored.
        this.isPending = true;
        MFLogger.d(TAG, "executeUseCase");
        try {
            if (FossilDeviceSerialPatternUtil.isSamSlimOrMiniDevice(requestValues.getDeviceId())) {
                // This goes to the active device serial, not to the requested ID. The duration is
                // 3000 and both hand positions are 361.
                PortfolioApp.getDeviceService().devicePlayHandsNotification(PortfolioApp.getInstance().getActiveDeviceSerial(), 3000, WatchManager.handsNotificationType, new int[]{361, 361}, SAMEnum.VibeEnum.OTHERS.ordinal());
            } else {
                PortfolioApp.getDeviceService().playVibration(requestValues.getDeviceId(), 1, 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUseCaseCallback().onError(null);
        }
    }
}
