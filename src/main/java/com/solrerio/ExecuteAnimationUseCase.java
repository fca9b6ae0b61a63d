package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a hand animation to a device and reports success or failure when the service broadcasts
 * the MICRO_APP_PLAY_ANIMATION phase.
 */
public class ExecuteAnimationUseCase extends UseCase<ExecuteAnimationUseCase.AnimationRequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = "br1";
    /**
     * Set by execute and cleared on the first matching broadcast, so each execute gets at most one
     * result callback.
     */
    public boolean isExecuted = false;

    public BroadcastReceiver communicateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int phaseId = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            // The phase arrives as an ordinal; an out-of-range value throws
            // ArrayIndexOutOfBoundsException. A missing extra reads as IDLE, which is ignored.
            CommunicateMode communicateMode = CommunicateMode.values()[phaseId];
            MFLogger.d(TAG, "executeUseCase mIsExecuted " + isExecuted);
            if (communicateMode == CommunicateMode.MICRO_APP_PLAY_ANIMATION && isExecuted) {
                isExecuted = false;
                MFLogger.d(TAG, "onReceive");
                // A missing result extra yields -1, which never equals an ordinal, so it is
                // reported as an error.
                int responseStatusCode = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);

                if (responseStatusCode == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success");
                    getUseCaseCallback().onSuccess(null);
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    public LocalBroadcastManager bleClient;

    /**
     * The action is the package name with the response suffix appended. It must match what the
     * service broadcasts, or no result ever arrives.
     */
    public void registerReceiver() {
        bleClient.registerReceiver(communicateReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName().concat(ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
    }

    public void unregisterReceiver() {
        bleClient.unregisterReceiver(communicateReceiver);
    }

    public ExecuteAnimationUseCase(LocalBroadcastManager bleClient) {
        Preconditions2.checkNotNull(bleClient);
        this.bleClient = bleClient;
    }


    @Override
    public void executeUseCase(ExecuteAnimationUseCase.AnimationRequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        MFLogger.d(TAG, "executeUseCase mIsExecuted " + isExecuted);
        isExecuted = true;
        // This reads degrees[0] and [1] before the null check below, so null degrees throw here.
        // Both arrays need at least two elements.
        MFLogger.d(TAG, "executeUseCase - degree[0] " + requestValues.getDegrees()[0] + " degree[1] " + requestValues.getDegrees()[1]);
        if (requestValues.getDegrees() != null) {
            List<AnimationSetting> settings = new ArrayList<>();
            // Steps run in order: move both hands with duration 0, then the light/vibration step,
            // then move the requested hands to the target degrees over the given duration.
            settings.add(new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, 0,
                    new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.HOUR,
                            requestValues.getSpeed(),
                            HandAnimationEnum.Direction.SHORTEST_PATH,
                            HandAnimationEnum.Speed.FULL),
                    new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.MINUTE,
                            requestValues.getSpeed(),
                            HandAnimationEnum.Direction.SHORTEST_PATH,
                            HandAnimationEnum.Speed.FULL)
            ));
            settings.add(new LightVibrationSetting((short) 2, 10, null, false, 0));
            settings.add(new HandMovementSetting(HandAnimationEnum.MovingType.POSITION,
                    requestValues.getDuration(),
                    new HandMovementSetting.HandSetting(requestValues.handIds[0],
                            requestValues.getDegrees()[0],
                            HandAnimationEnum.Direction.CLOCKWISE,
                            HandAnimationEnum.Speed.FULL),
                    new HandMovementSetting.HandSetting(requestValues.handIds[1],
                            requestValues.getDegrees()[1],
                            HandAnimationEnum.Direction.CLOCKWISE,
                            HandAnimationEnum.Speed.FULL)));
            // A RemoteException is only printed; isExecuted stays true and no callback fires.
            try {
                PortfolioApp.getButtonService().microAppPlayAnimation(requestValues.getSerial(), settings, true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    public static final class AnimationRequestValues implements UseCase.RequestValues {
        public final String serial;
        public final HandAnimationEnum.HandId[] handIds;
        public final int duration;
        public int[] getDegrees() {
            return degrees;
        }

        public final int[] degrees;
        public final int speed;

        /**
         * serial and handIds must be non-null; degrees is not checked.
         */
        public AnimationRequestValues(String serial, int speed1, HandAnimationEnum.HandId[] handIds, int[] degrees, int duration) {
            Preconditions2.checkNotNull(serial);
            this.serial = serial;
            Preconditions2.checkNotNull(handIds);
            this.handIds = handIds;
            this.duration = duration;
            this.degrees = degrees;
            this.speed = speed1;
        }

        public int getDuration() {
            return duration;
        }

        public int getSpeed() {
            return speed;
        }

        public String getSerial() {
            return serial;
        }
    }
}
