package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;

/**
 * Plays a buzz pattern and reports the result when a matching broadcast arrives.
 */
public class PlayVibrationUseCase2 extends com.solrerio.UseCase<com.solrerio.PlayVibrationUseCase2.VibrateParams, com.solrerio.UseCase.ResponseValue, com.solrerio.UseCase.ErrorValue> {
    public static final java.lang.String TAG = com.solrerio.PlayVibrationUseCase.class.getSimpleName();
    public boolean waitingForBuzz;

    public static final class VibrateParams implements com.solrerio.UseCase.RequestValues {
        public int repeatCount;
        public java.lang.String pattern;

        /**
         * Returns repeatCount, which is passed on as the duration argument.
         */
        public int getDuration() {
            return this.repeatCount;
        }

        public java.lang.String getPattern() {
            return this.pattern;
        }
    }

    public PlayVibrationUseCase2(LocalBroadcastManager localBroadcastManager) {
        com.solrerio.Preconditions.checkNotNull(localBroadcastManager);
        localBroadcastManager.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                // A missing phase is read as IDLE, which never matches the buzz check.
                int intExtra = intent.getIntExtra(com.evlaria.frameworks.buttonservice.ButtonService.SERVICE_BLE_PHASE, com.evlaria.frameworks.buttonservice.communite.CommunicateMode.IDLE.ordinal());
                // Only MICRO_APP_BUZZ broadcasts that arrive while a request is pending are
                // handled.
                if (com.evlaria.frameworks.buttonservice.communite.CommunicateMode.values()[intExtra] == com.evlaria.frameworks.buttonservice.communite.CommunicateMode.MICRO_APP_BUZZ && com.solrerio.PlayVibrationUseCase2.this.waitingForBuzz) {
                    // Cleared at once, so a repeat broadcast for the same buzz does not report a
                    // second time.
                    com.solrerio.PlayVibrationUseCase2.this.waitingForBuzz = false;
                    com.evlaria.frameworks.common.log.MFLogger.d(com.solrerio.PlayVibrationUseCase2.TAG, "onReceive - CommunicateMode PLAY_VIBRATION");
                    // A missing result reads as -1, which is handled as a failure.
                    if (intent.getIntExtra(com.evlaria.frameworks.buttonservice.ButtonService.SERVICE_ACTION_RESULT, -1) == com.evlaria.frameworks.buttonservice.enums.ServiceActionResult.SUCCEEDED.ordinal()) {
                        com.evlaria.frameworks.common.log.MFLogger.d(com.solrerio.PlayVibrationUseCase2.TAG, "onReceive success - CommunicateMode PLAY_VIBRATION");
                        com.solrerio.PlayVibrationUseCase2.this.getUseCaseCallback().onSuccess(null);
                        return;
                    }
                    com.evlaria.frameworks.common.log.MFLogger.d(com.solrerio.PlayVibrationUseCase2.TAG, "onReceive failed - CommunicateMode PLAY_VIBRATION");
                    com.solrerio.PlayVibrationUseCase2.this.getUseCaseCallback().onError(null);
                }
            }
        }, new android.content.IntentFilter(com.portfolio.platform.PortfolioApp.getInstance().getPackageName().concat(com.evlaria.frameworks.buttonservice.ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
    }

    @Override
    public void executeUseCase(com.solrerio.PlayVibrationUseCase2.VibrateParams vibrateParams) {
        // Set before the remote call so that a broadcast arriving quickly is still matched.
        this.waitingForBuzz = true;
        com.evlaria.frameworks.common.log.MFLogger.d(TAG, "executeUseCase - repeat" + vibrateParams.repeatCount);
        try {
            com.portfolio.platform.PortfolioApp.getButtonConnectivity().microAppPlayBuzz(vibrateParams.getPattern(), vibrateParams.getDuration(), 1, false);
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
            // If the remote call fails, an error is reported at once and waitingForBuzz stays set.
            getUseCaseCallback().onError(null);
        }
    }
}
