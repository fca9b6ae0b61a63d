package com.portfolio.platform.service.microapp;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.ApiException2;
import com.solrerio.DurationApi;
import com.solrerio.GsonConverter;
import com.solrerio.LocationApiSpec;
import com.solrerio.MicroAppService;
import com.solrerio.ReleaseHandControlUseCase;
import com.solrerio.RequestHandsRequest;
import com.solrerio.ServiceCallback;
import com.solrerio.ServiceHelper;
import com.solrerio.UseCase;
import com.solrerio.UseCaseHandler;
import com.solrerio.LocationServices;
import com.solrerio.GoogleApiClient;
import android.support.v4.content.ContextCompat;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.TimeUtils;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Foreground micro-app service that reads the stored commute settings, asks for a travel duration
 * from the last known location, and shows the result on the watch hands. Each BLE result is routed
 * through onHandsResult, which uses the current status to decide the next step.
 */
public class CommuteTimeService extends MicroAppService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = CommuteTimeService.class.getSimpleName();
    @Inject
    public DurationApi durationApi;
    public String serial;
    @Inject
    public LocalBroadcastManager localBroadcastManager;
    @Inject
    public PortfolioApp portfolioApp;
    public CountDownTimer countDownTimer;
    /**
     * Handles BLE responses from the button service and advances the current step.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            MFLogger.d(TAG, "onReceive");
            // When the phase extra is missing it defaults to IDLE. The ordinal must be a valid
            // index into CommunicateMode.values().
            int phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[phase];
            if (communicateMode == CommunicateMode.MICRO_APP_MOVE_HAND) {
                int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (result == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive MICRO_APP_MOVE_HAND success");
                    onHandsResult(true);
                } else {
                    MFLogger.d(TAG, "onReceive MICRO_APP_MOVE_HAND failed");
                    onHandsResult(false);
                }
            } else if (communicateMode == CommunicateMode.MICRO_APP_BUZZ) {
                int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (result == ServiceActionResult.SUCCEEDED.ordinal()) {
                    onHandsResult(true);
                } else {
                    onHandsResult(false);
                }
            }
        }
    };
    @Inject
    public RequestHandsRequest requestHandsRequest;
    @Inject
    public ReleaseHandControlUseCase releaseHandControlUseCase;
    @Inject
    public UseCaseHandler useCaseHandler;
    public CommuteTimeSettings commuteTimeSettings;
    public Handler handler;
    public boolean isReady = false;
    public Location lastLocation;
    public GoogleApiClient googleApiClient;
    public long duration;
    public STATUS status;

    /**
     * Runs for 30 s and ticks every 5 s. Ticks at 25 s and below play a single buzz until a
     * duration arrives. Each single buzz retries getDurationTime through onHandsResult. If the
     * timer runs out, the final buzz ends the service.
     */
    public void initCountDown() {
        MFLogger.d(TAG, "initCountDown");
        countDownTimer = new CountDownTimer(30000, 5000) {
            public void onTick(long millisUntilFinished) {
                MFLogger.d(TAG, "CountDownTimer Tick millisUntilFinished=" + millisUntilFinished);
                if (!isReady) {
                    if (millisUntilFinished > 25000) {
                        return;
                    }
                    playVibration(1);
                }
            }

            public void onFinish() {
                MFLogger.d(TAG, "CountDownTimer onFinish");
                playVibration(3);
            }
        };
    }

    public final void playHands() {
        MFLogger.d(TAG, "playHands");
        if (commuteTimeSettings.getTimeFormat() == CommuteTimeSettings.TIME_FORMAT.MINUTE) {
            playHandsMinute();
        } else {
            playHandsEta();
        }
    }

    /**
     * Shows the duration itself on the hands. For 5400 s, hour is 1 and minute is 30. For 1500 s,
     * hour is 0 and minute is 25.
     */
    public final void playHandsMinute() {
        MFLogger.d(TAG, "playHandsMinute");
        int hour;
        int minute;
        hour = (int) (duration / 3600);
        if (hour != 0) {
            minute = (int) ((duration % 3600) / 60);
        } else {
            minute = (int) (duration / 60);
        }
        MFLogger.d(TAG, "playHandsMinute - hour=" + hour + ", minute=" + minute);
        int[] moveHands = new int[]{CalibrationEnums.HandId.MINUTE.getValue(), CalibrationEnums.HandId.HOUR.getValue()};
        // Twelve hours or more cannot be shown on a 12-hour dial, so the timer is stopped and the
        // final buzz ends the service.
        if (hour >= 12) {
            countDownTimer.cancel();
            playVibration(3);
            return;
        }
        int minuteDegree = TimeUtils.getDegreesBaseOnMinute(minute);
        int hourDegree;
        // Under one hour, both hands point to the minute position.
        if (hour == 0) {
            hourDegree = minuteDegree;
        } else {
            // The hour hand moves 30 degrees over a full hour. For 30 minutes that adds 15
            // degrees.
            hourDegree = TimeUtils.getDegreesBaseOnHour(hour) + (minute * 30 / 60);
        }
        int[] moveDegreeHands = new int[]{minuteDegree, hourDegree};
        playHandsAnimation(moveHands, moveDegreeHands);
    }

    /**
     * Shows the arrival clock time, which is now plus duration seconds, on a 12-hour dial.
     */
    public final void playHandsEta() {
        MFLogger.d(TAG, "playHandsETA");
        long durationMilis = System.currentTimeMillis() + (duration * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(durationMilis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY) % 12;
        int minute = calendar.get(Calendar.MINUTE);
        MFLogger.d(TAG, "playHandsETA - duration=" + duration + ", hour=" + hour + ", minute=" + minute);
        int[] moveHands = new int[]{CalibrationEnums.HandId.MINUTE.getValue(), CalibrationEnums.HandId.HOUR.getValue()};
        // The degrees are worked out before the 12-hour check. When the check passes they are not
        // used.
        int[] moveDegreeHands = getDegrees(minute, hour);
        if (duration / 3600 >= 12) {
            countDownTimer.cancel();
            playVibration(3);
            return;
        }
        playHandsAnimation(moveHands, moveDegreeHands);
    }

    /**
     * Records which buzz is playing so that its BLE result can be handled correctly. A repeat of 1
     * or 2 maps to its own status, and any other value means the final buzz, which finishes the
     * service.
     */
    public final void playVibration(int repeat) {
        switch (repeat) {
            case 1:
                status = STATUS.PLAY_ONE_VIBRATION;
                break;
            case 2:
                status = STATUS.PLAY_TWO_VIBRATION;
                break;
            default:
                status = STATUS.PLAY_BUZZ_VIBRATION;
                break;
        }
        MFLogger.d(TAG, "playVibration repeat " + repeat);
        try {
            PortfolioApp.getButtonService().microAppPlayBuzz(serial, repeat, 1, false);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the minute hand degrees and the hour hand degrees, with the hour hand advanced by
     * minute/60 of 30 degrees. For 45 minutes that adds 22 degrees, because the cast truncates.
     */
    public final int[] getDegrees(int minute, int hour) {
        return new int[]{TimeUtils.getDegreesBaseOnMinute(minute),
                TimeUtils.getDegreesBaseOnHour(hour) + (int) (minute / 60f * 30f)};
    }

    public final void playHandsAnimation(int[] moveHands, int[] moveDegreeHands) {
        int[] moveSpeeds = new int[]{
                HandAnimationEnum.Direction.CLOCKWISE.getValue(),
                HandAnimationEnum.Direction.CLOCKWISE.getValue()
        };
        // The "duration=8000" in this log is fixed text and not a value.
        MFLogger.d(TAG, "playHandsETA - duration=8000, minute=" + moveDegreeHands[0] + ", hour=" + moveDegreeHands[1]);
        status = STATUS.PLAY_HAND;
        PortfolioApp.getInstance().moveHands(serial, true, HandAnimationEnum.MovingType.POSITION,
                moveHands,
                moveDegreeHands,
                moveSpeeds);
    }

    /**
     * State machine driven by BLE results. The status must be set before each hand or buzz command
     * is sent, because the response is matched against it. With RESET_HAND the countdown starts.
     * With PLAY_ONE_VIBRATION the duration is fetched, but only when a location is known. With
     * PLAY_TWO_VIBRATION the hands move after 1 s. With PLAY_HAND the hands stay shown for 8 s and
     * are then released. With PLAY_BUZZ_VIBRATION the service ends.
     */
    public final void onHandsResult(boolean success) {
        switch (status) {
            case RESET_HAND:
                if (success) {
                    countDownTimer.start();
                } else {
                    playVibration(3);
                }
                break;
            case PLAY_HAND:
                if (success) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            forceStop();
                        }
                    }, 8000);
                } else {
                    finish();
                }
                break;
            case PLAY_BUZZ_VIBRATION:
                finish();
                break;
            case PLAY_ONE_VIBRATION:
                if (lastLocation != null) {
                    getDurationTime();
                }
                break;
            case PLAY_TWO_VIBRATION:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playHands();
                    }
                }, 1000);
                break;
        }
    }

    public final void requestHandsControl() {
        MFLogger.d(TAG, "requestHandsControl");
        useCaseHandler.execute(requestHandsRequest, new RequestHandsRequest.RequestHandsRequestValues(serial), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                MFLogger.d(TAG, "requestHandsControl - onSuccess");
                // In ETA mode the hands are not reset and the countdown starts at once. In minute
                // mode the countdown starts only after the reset succeeds.
                if (commuteTimeSettings.getTimeFormat() != CommuteTimeSettings.TIME_FORMAT.ETA) {
                    resetHands();
                } else {
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "requestHandsControl - onError");
                playVibration(3);
            }
        });
    }

    public final void releaseHandControl() {
        MFLogger.d(TAG, "releaseHandControl");
        useCaseHandler.execute(releaseHandControlUseCase,
                new ReleaseHandControlUseCase.ReleaseHandRequest(serial),
                new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue response) {
                        MFLogger.d(TAG, "releaseHandControl - onSuccess");
                        finish();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "releaseHandControl - onError");
                        finish();
                    }
                });
    }

    /**
     * Moves both hands to 0 degrees so the dial reads as a duration. Its BLE result, handled under
     * RESET_HAND, starts the countdown.
     */
    public void resetHands() {
        status = STATUS.RESET_HAND;
        MFLogger.d(TAG, "resetHands");
        int[] moveHands = new int[]{CalibrationEnums.HandId.MINUTE.getValue(), CalibrationEnums.HandId.HOUR.getValue()};
        int[] moveDegreeHands = new int[]{0, 0};
        int[] moveSpeeds = new int[]{
                HandAnimationEnum.Direction.CLOCKWISE.getValue(),
                HandAnimationEnum.Direction.CLOCKWISE.getValue()
        };
        PortfolioApp.getInstance().moveHands(serial, true, HandAnimationEnum.MovingType.POSITION,
                moveHands,
                moveDegreeHands,
                moveSpeeds);
    }

    /**
     * Injection must happen before any of the injected fields are used. The location client
     * connects asynchronously, and lastLocation is filled in later by f.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        MFLogger.d(TAG, "onCreate");
        PortfolioApp.getInstance().getApplicationComponent().injectCommuteTimeService(this);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        builder.addApi(LocationApiSpec.API);
        builder.addApi(LocationServices.API);
        googleApiClient = builder.build();
        googleApiClient.connect();
        handler = new Handler();
        serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        initCountDown();
        // The action is the package name with the BLE response suffix added, so only this app's
        // button-service responses arrive here.
        localBroadcastManager.registerReceiver(receiver, new IntentFilter(PortfolioApp.getInstance().getPackageName().concat(ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
        releaseHandControlUseCase.registerReceiver();
        requestHandsRequest.registerReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Undoes everything registered in onCreate. Removing the handler callbacks stops a pending
        // hand playback or forced stop from running after destruction.
        MFLogger.d(TAG, "onDestroy");
        super.onDestroy();
        googleApiClient.disconnect();
        localBroadcastManager.unregisterReceiver(receiver);
        releaseHandControlUseCase.unregisterReceiver();
        requestHandsRequest.unregisterReceiver();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Settings are read only once. Any later start command is ignored while commuteTimeSettings is
     * set. When there are no extras, nothing starts and the service stays idle.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MFLogger.d(TAG, "onStartCommand");
        this.notificationId = 3005;
        super.startForegroundNotification();
        if (commuteTimeSettings == null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String setting = extras.getString("extra_info");
                GsonConverter gsonConverter = new GsonConverter();
                commuteTimeSettings = gsonConverter.fromJson(setting, CommuteTimeSettings.class);
                requestHandsControl();
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Setting status to FINISH first means any BLE result that arrives late will match no case.
     */
    @Override
    public void finish() {
        MFLogger.d(TAG, "finish");
        status = STATUS.FINISH;
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopSelf();
    }

    /**
     * Finishes first and then gives hand control back to the device. Both callbacks of the release
     * call finish again.
     */
    public void forceStop() {
        MFLogger.d(TAG, "forceStop");
        finish();
        releaseHandControl();
    }

    /**
     * Does nothing when there are no settings or the destination is empty. The caller must already
     * have checked that lastLocation is not null.
     */
    public void getDurationTime() {
        MFLogger.d(TAG, "getDurationTime");
        if (commuteTimeSettings != null && !commuteTimeSettings.getDestination().isEmpty()) {
            useCaseHandler.execute(durationApi, new DurationApi.DurationRequestValues(lastLocation.getLatitude(), lastLocation.getLongitude(), commuteTimeSettings.getDestination(), commuteTimeSettings.isIsAvoidTolls()), new UseCase.UseCaseCallback<DurationApi.DurationResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(DurationApi.DurationResponse response) {
                    MFLogger.d(TAG, "getDurationTime duration " + response.getDuration());
                    duration = response.getDuration();
                    // A positive duration stops further single buzzes, and the double buzz then
                    // leads on to playHands. A zero or negative duration ends the service.
                    if (duration > 0) {
                        countDownTimer.cancel();
                        isReady = true;
                        playVibration(2);
                    } else {
                        countDownTimer.cancel();
                        playVibration(3);
                    }
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    // Setting isReady stops the ticks from retrying after an error.
                    isReady = true;
                    playVibration(3);
                }
            });
        }
    }

    /**
     * Connection callback. Without either location permission lastLocation stays null, so each
     * tick buzzes but never requests a duration.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        MFLogger.d(TAG, "onConnected GoogleAPIClient");
        if (ContextCompat.checkSelfPermission(portfolioApp, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(portfolioApp, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (lastLocation != null) {
            MFLogger.d(TAG, "onConnected lastLocation longtitue=" + lastLocation.getLongitude() + ", latitude=" + lastLocation.getLatitude());
        }
    }

    /**
     * Losing the location connection ends the service.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        MFLogger.d(TAG, "onConnectionSuspended GoogleAPIClient");
        finish();
    }

    @Override
    public void onConnectionFailed(ApiException2 result) {
        MFLogger.d(TAG, "onConnectionFailed GoogleAPIClient");
        finish();
    }

    /**
     * The values are fixed codes. FINISH is -1 and is not matched in onHandsResult.
     */
    public enum STATUS {
        PLAY_BUZZ_VIBRATION(0), PLAY_ONE_VIBRATION(1), PLAY_TWO_VIBRATION(2), RESET_HAND(3), PLAY_HAND(4), FINISH(-1);

        public int mValue;

        STATUS(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Starts the service with the settings extras. The callback is stored statically on
     * MicroAppService.
     */
    public static void start(Context context, Bundle extras, ServiceCallback serviceCallback) {
        Intent starterIntent = new Intent(context, CommuteTimeService.class);
        starterIntent.putExtras(extras);
        ServiceHelper.startServiceWorkaround(context, starterIntent);
        MicroAppService.setServiceCallback(serviceCallback);
    }
}
