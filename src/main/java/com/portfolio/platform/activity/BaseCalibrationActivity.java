package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BluetoothUtils2;
import com.solrerio.ButtonServiceManager;
import com.solrerio.CalibrationCompleteFragment;
import com.solrerio.DeviceConnectionEvent;
import com.solrerio.DrawableUtils;
import com.solrerio.HourCalibrationFragment;
import com.solrerio.LabelState;
import com.solrerio.FlagResult;
import com.solrerio.MinuteCalibrationFragment;
import com.solrerio.NotificationPrefs;
import com.solrerio.OnboardingNavigator;
import com.solrerio.OtaEventHandler;
import com.solrerio.ResourceHelper;
import com.solrerio.StartCalibrationEvent;
import com.solrerio.CalibrationSubEyeFragment;
import com.solrerio.WatchSettingsManager;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.UploadDeviceStateHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.DeviceState;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public abstract class BaseCalibrationActivity extends BaseConnectedActivity implements UploadDeviceStateHelper.DeviceSaveCallback {
    public static final String TAG = BaseCalibrationActivity.class.getSimpleName();

    public enum Calibration {
        CALIBRATE_HOUR,
        CALIBRATE_MINUTE,
        CALIBRATE_SUBEYE,
        CALIBRATE_COMPLETE;

        public Fragment getFragment(String serial, CountDownTimer countDownTimer) {
            switch (this) {
                case CALIBRATE_HOUR: {
                    return HourCalibrationFragment.newInstance(serial, countDownTimer);
                }

                case CALIBRATE_MINUTE: {
                    return MinuteCalibrationFragment.newInstance(serial, countDownTimer);
                }

                case CALIBRATE_SUBEYE: {
                    return CalibrationSubEyeFragment.newInstance(serial, countDownTimer);
                }

                case CALIBRATE_COMPLETE: {
                    return CalibrationCompleteFragment.newInstance(serial);
                }
            }
            // Only reached if the switch falls through without a match; every current constant
            // returns inside the switch.
            return HourCalibrationFragment.newInstance(serial, countDownTimer);
        }

        public Calibration getNextCalibrationType(String serial) {
            // SAM-family devices go hour, minute, subeye, complete; other devices skip subeye and
            // go hour, minute, complete. Calling this on CALIBRATE_COMPLETE returns
            // CALIBRATE_COMPLETE again.
            if (MFDeviceFamily.getDeviceFamily(serial) == MFDeviceFamily.DEVICE_FAMILY_SAM) {
                if (this == CALIBRATE_HOUR) {
                    return CALIBRATE_MINUTE;
                } else {
                    if (this == CALIBRATE_MINUTE) {
                        return CALIBRATE_SUBEYE;
                    } else {
                        return CALIBRATE_COMPLETE;
                    }
                }
            } else {
                if (this == CALIBRATE_HOUR) {
                    return CALIBRATE_MINUTE;
                } else {
                    // device is not SAM: there is no subeye step
                    return CALIBRATE_COMPLETE;
                }
            }
        }

        public Calibration getPreviousCalibrationType(String serial) {
            // Backward navigation uses a different serial check (isSamSlimOrMiniDevice) from the
            // forward path (getDeviceFamily), so the two orders only mirror each other when those
            // checks agree for a given serial.
            if (FossilDeviceSerialPatternUtil.isSamSlimOrMiniDevice(serial)) {
                if (this == CALIBRATE_COMPLETE) {
                    return CALIBRATE_MINUTE;
                } else {
                    return CALIBRATE_HOUR;
                }
            } else {
                if (this == CALIBRATE_COMPLETE) {
                    return CALIBRATE_SUBEYE;
                } else if (this == CALIBRATE_SUBEYE) {
                    return CALIBRATE_MINUTE;
                } else {
                    return CALIBRATE_HOUR;
                }
            }
        }
    }

    public View closeButton;
    public Button submitButton;
    public String serial;
    public Calibration calibrationStep;
    public CountDownTimer countDownTimer;
    public static final long CALIBRATION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);
    public static final long TICK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
    public int setMappingErrorCode = 189;
    public int uploadErrorCode = 190;

    public boolean isStartFromOnboarding = false;
    public boolean isInstanceStateSaved = false;
    public boolean setConfigTimeoutPending = false;
    public boolean uploadInterrupted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);
        serial = getIntent().getStringExtra("serial");
        if (savedInstanceState != null) {
            // A missing key falls back to the hour step; the serial from the saved state then
            // replaces the one read from the intent just above.
            int index = savedInstanceState.getInt("calibrationStep", Calibration.CALIBRATE_HOUR.ordinal());
            calibrationStep = Calibration.values()[index];
            serial = savedInstanceState.getString("serial");
        } else {
            calibrationStep = Calibration.CALIBRATE_HOUR;
        }

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            isStartFromOnboarding = extra.getBoolean("DEF_IS_START_FROM_ONBOARDING", false);
        }
        findViews();

        createCountDownTimer();
        setupListeners();
    }

    public void findViews() {
        closeButton = findViewById(R.id.btn_close);
        submitButton = (Button) findViewById(R.id.bt_submit);
    }

    public final void createCountDownTimer() {
        countDownTimer = new CountDownTimer(CALIBRATION_TIMEOUT_MS, TICK_INTERVAL_MS) {
            public void onTick(long millisUntilFinished) {
            }

            // Fires every 15 seconds (CALIBRATION_TIMEOUT_MS) while running: the hour hand is
            // moved and the timer restarted, so it keeps repeating until cancelled in onDestroy.
            // The 1-second ticks do nothing.
            public void onFinish() {
                // move the hour hand again and restart the timer
                WatchSettingsManager watchSettingManager = WatchSettingsManager.getInstance();
                watchSettingManager.moveHand(true, serial, 0, CalibrationEnums.HandId.HOUR);
                countDownTimer.cancel();
                countDownTimer.start();
            }
        };
    }

    public void onSubmitClicked() {
        if (calibrationStep == Calibration.CALIBRATE_COMPLETE) {
            WatchSettingsManager watchSettingManager = WatchSettingsManager.getInstance();
            watchSettingManager.completeCalibration(serial);
            // A failed applyCurrentFile is reported with code 13 but does not stop completion.
            boolean isOkGoToCurrentFile = WatchSettingsManager.getInstance().applyCurrentFile(serial);
            if (!isOkGoToCurrentFile) {
                PortfolioApp.getInstance().reportResult(false, 13);
            }
            MFUser currentUser = MFProfile.getInstance().getCurrentUser();
            boolean isAllComplete = currentUser != null && currentUser.isAllOnboardingComplete();
            // The upload flow runs when the user has not finished onboarding or came from
            // onboarding. Otherwise, including when no user is found, the screen just closes.
            if (!isAllComplete || isStartFromOnboarding) {
                finishCalibration(serial);
            } else {
                closeActivity();
            }
        } else {
            // Case Bluetooth is disabled, exit to Error screen
            if (!BluetoothUtils2.isBluetoothEnabled()) {
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                return;
            }
            calibrationStep = calibrationStep.getNextCalibrationType(serial);
            Fragment fragment = calibrationStep.getFragment(serial, countDownTimer);
            showFragment(fragment);
        }
        updateButtonForStep(calibrationStep);
    }

    public final void setupListeners() {
        if (isStartFromOnboarding) {
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });

        BluetoothUtils2.setBluetoothStateCallback(new BluetoothUtils2.BluetoothStateCallback() {
            @Override
            public void onBluetoothOpened() {

            }

            @Override
            public void onBluetoothClosed() {
                // Turning Bluetooth off at any point ends calibration. The callback is removed in
                // onDestroy.
                finish();
            }
        });
    }

    public void closeActivity() {
        finish();
    }

    public final void prepareCalibrationStart() {
        showLoadingDialogNotCancelable();
        WatchSettingsManager watchSettingManager = WatchSettingsManager.getInstance();
        watchSettingManager.startCalibration(serial);
        // The timeout runnable raises the set-mapping error after 30 seconds unless
        // onResetHandComplete or a disconnect stops it first.
        startSetConfigTimeoutTimer(30);
    }

    public Handler timeoutHandler;
    public Runnable setConfigTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The pending flag guards against a run that was already queued when
            // stopSetConfigTimeoutTimer cleared the flag; without it a late run would still show
            // the error.
            if (setConfigTimeoutPending) {
                // Marks the upload as interrupted so onSaveResult ignores any save result that
                // arrives afterwards.
                uploadInterrupted = true;
                dismissLoadingDialog();
                logCalibrationEvent(false, 9999, "Start calibration timeout.");
                ErrorOnboardingActivity.startErrorActivity(BaseCalibrationActivity.this, ErrorOnboardingActivity.Error.ERROR_SET_MAPPING, setMappingErrorCode);
            }
        }
    };

    public final void logCalibrationEvent(boolean changeGoalTrackingState, int errorCode, String msg) {
        // Logging and ending the log session happen only in the onboarding flow; outside
        // onboarding this method does nothing.
        if (isStartFromOnboarding) {
            PortfolioApp.getInstance().addLog(
                    CommunicateMode.LINK,
                    serial,
                    msg);
            if (changeGoalTrackingState) {
                ButtonServiceManager.getInstance().pushLogToServer(serial, errorCode, CommunicateMode.LINK);
            }
        }
    }

    public final void stopSetConfigTimeoutTimer() {
        MFLogger.d(TAG, "Inside " + TAG + ". stopSetConfigTimeOutTimer");
        setConfigTimeoutPending = false;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(setConfigTimeoutRunnable);
        }
    }

    public void finishCalibration(String serial) {
        uploadDeviceInfoToServer(serial);
    }

    /**
     * The loading dialog is shown before the upload; it is dismissed in onSaveResult.
     */
    public final synchronized void uploadDeviceInfoToServer(final String serial) {
        showLoadingDialogNotCancelable();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is registered before the upload starts so the result reaches
                // onSaveResult. When no cached profile is found, the upload goes by serial
                // instead.
                UploadDeviceStateHelper.getInstance().setCallback(BaseCalibrationActivity.this);
                EvlariaDeviceProfile connectedDevice = DeviceHelper.getInstance().getDeviceProfile(serial);
                if (connectedDevice != null) {
                    UploadDeviceStateHelper.getInstance().uploadProfileState(BaseCalibrationActivity.this, connectedDevice, new Date(), DeviceState.Connected, true);
                } else {
                    UploadDeviceStateHelper.getInstance().uploadDeviceState(BaseCalibrationActivity.this, serial, new Date(), DeviceState.Connected, true);
                }
            }
        });
    }

    /**
     * Always ends by closing this activity, whatever screen is launched before it.
     */
    public void onUploadDeviceToServerCompleted(boolean success) {
        logCalibrationEvent(true, success ? 0 : 1901, "End upload device to server completed. Result: " + (success ? "OK" : "FAILED"));
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        boolean isAllComplete = currentUser != null && currentUser.isAllOnboardingComplete();
        if (success) {
            if (!isAllComplete) {
                OnboardingNavigator.start((Context) this);
            } else {
                if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
                    MyDevicesActivity.start(this);
                }
            }
        } else {
            // A failed upload during onboarding removes the device and sends the user back to
            // pairing; the flags passed depend on the pairing-flow brand and on whether onboarding
            // is already complete.
            if (isStartFromOnboarding) {
                PortfolioApp.getInstance().removeDevice(serial);
                if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
                    if (!isAllComplete) {
                        BasePairingOnboardingActivity.launchForResult(this, false, true);
                    } else {
                        BasePairingOnboardingActivity.launchForResult(this, true, true);
                    }

                } else {
                    if (!isAllComplete) {
                        BasePairingOnboardingActivity.launch(this);
                    } else {
                        BasePairingOnboardingActivity.launchWithSource(this, true);

                    }
                }
            } else {
                if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
                    MyDevicesActivity.start(this);
                }
            }
        }
        closeActivity();
    }

    public void startSetConfigTimeoutTimer(int delayInSeconds) {
        // Any earlier pending timeout is cleared first, so only one runnable is queued at a time.
        // Example: delayInSeconds 30 posts the runnable 30000 ms later on the main looper.
        stopSetConfigTimeoutTimer();
        setConfigTimeoutPending = true;
        MFLogger.d(TAG, "Inside " + TAG + ". startSetConfigTimeOutTimer - " + delayInSeconds + " secs");
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(setConfigTimeoutRunnable, delayInSeconds * 1000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either error screen returning here is treated as a failed upload, whatever its
        // resultCode.
        if (requestCode == setMappingErrorCode || requestCode == uploadErrorCode) {
            onUploadDeviceToServerCompleted(false);
        }
    }

    @OtaEventHandler
    public void onStartCalibrationComplete(StartCalibrationEvent setCalibrationControlEvent) {
        if (setCalibrationControlEvent.isSuccess()) {
            Log.d(TAG, "Start calibration mode success, reset hands to zero degrees");
            WatchSettingsManager watchSettingManager = WatchSettingsManager.getInstance();
            watchSettingManager.resetHands(serial);
        }
        else {
            Log.e(TAG, "Fail to start calibration mode");
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SET_MAPPING, setMappingErrorCode);
        }
    }

    @OtaEventHandler
    public void onResetHandComplete(FlagResult resetHandEvent) {
        dismissLoadingDialog();
        // Stopping the 30-second timeout here ends the start-calibration wait. The countdown timer
        // starts only after the hands were reset to zero.
        stopSetConfigTimeoutTimer();
        if (resetHandEvent.isEnabled()) {
            Log.d(TAG, "Reset hands to zero degrees completed");
            countDownTimer.start();
        }
        else {
            Log.e(TAG, "Fail to reset hands to zero degrees");
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SET_MAPPING, setMappingErrorCode);
        }
    }

    @OtaEventHandler
    public void onMovingHandCompleted(LabelState event) {
        Log.d(TAG, "onMovingHandCompleted:  event.isSuccess() = " + event.isEnabled());
        if (!event.isEnabled()) {
            WatchSettingsManager watchSettingManager = WatchSettingsManager.getInstance();
            watchSettingManager.exitCalibration(serial);
            ErrorOnboardingActivity.startErrorActivity(BaseCalibrationActivity.this, ErrorOnboardingActivity.Error.ERROR_SET_MAPPING, setMappingErrorCode);
        }
    }

    @Override
    @OtaEventHandler
    public void onDeviceConnectionStateChanged(DeviceConnectionEvent event) {
        super.onDeviceConnectionStateChanged(event);
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceConnectionStateChanged - state=" + event.getState() + ", serial=" + event.getSerial());
        // Only a GATT_OFF for this activity's own serial counts; events for other devices are
        // passed to the superclass only.
        if (event.getSerial().equals(serial) && event.getState() == ConnectionStateChange.GATT_OFF.ordinal()) {
            stopSetConfigTimeoutTimer();
            logCalibrationEvent(false, 1801, "Start calibration FAILED. Device state is disconnected.");
            ErrorOnboardingActivity.startErrorActivity(BaseCalibrationActivity.this, ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT, setMappingErrorCode);
        }
    }

    @Override
    public void onBackPressed() {
        // On the first step, back is ignored during onboarding, so the user cannot leave
        // calibration there. On the complete step, back does nothing.
        if (calibrationStep == Calibration.CALIBRATE_HOUR) {
            if (!isStartFromOnboarding) finish();
        } else if (calibrationStep != Calibration.CALIBRATE_COMPLETE) {
            calibrationStep = calibrationStep.getPreviousCalibrationType(serial);

            submitButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.next));
            // Each forward step adds one back-stack entry in showFragment, so popping one entry
            // returns to the previous step's fragment.
            getSupportFragmentManager().popBackStack();
            if (calibrationStep == Calibration.CALIBRATE_HOUR && isStartFromOnboarding) {
                closeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSetConfigTimeoutTimer();
        BluetoothUtils2.removeBluetoothStateCallback();
        countDownTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isInstanceStateSaved = false;

        int color = DrawableUtils.getColor(this, R.color.status_color_activity_calibration);
        applyBrandStatusBarColor(color);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        isInstanceStateSaved = true;
        // The step is stored by ordinal, so reordering the Calibration constants changes what a
        // saved index restores to; onCreate reads it back through Calibration.values()[index].
        outState.putInt("calibrationStep", calibrationStep.ordinal());
        outState.putString("serial", serial);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The two-argument overload writes the same keys only when the values are non-null, since
        // calibrationStep.ordinal() would throw on null here.
        if (calibrationStep != null) {
            outState.putInt("calibrationStep", calibrationStep.ordinal());
        }
        if (serial != null) {
            outState.putString("serial", serial);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onStart() {
        super.onStart();
        checkBluetoothState();
        prepareCalibrationStart();
        showFragment(calibrationStep.getFragment(serial, countDownTimer));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen before completion takes the watch out of calibration mode. onStart
        // calls prepareCalibrationStart again, so calibration restarts on return.
        if (calibrationStep != Calibration.CALIBRATE_COMPLETE) {
            WatchSettingsManager watchSettingManager = WatchSettingsManager.getInstance();
            watchSettingManager.exitCalibration(serial);
        }
    }

    public void updateButtonForStep(Calibration calibrationStep) {
        if (calibrationStep == Calibration.CALIBRATE_COMPLETE) {
            submitButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.ok));
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            submitButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.next));
            if (calibrationStep == Calibration.CALIBRATE_HOUR && isStartFromOnboarding) {
                closeButton.setVisibility(View.INVISIBLE);
            } else {
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showFragment(Fragment fragment) {
        // Skipped after state is saved, since committing a fragment transaction then throws.
        // onResume clears the flag.
        if (isInstanceStateSaved)
            return;

        String fragmentTag = fragment.getClass().getName();
        FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
        localFragmentTransaction.replace(R.id.frame_layout, fragment, fragmentTag);
        // The class name is used as both the tag and the back-stack name.
        localFragmentTransaction.addToBackStack(fragmentTag);
        localFragmentTransaction.commit();
    }

    @Override
    public void onSaveResult(DeviceModel deviceModel, boolean success, int errorCode) {
        dismissLoadingDialog();

        MFLogger.d(TAG,"Inside " + TAG + ".onUploadDeviceStateComplete - result: " + (success ? "OK" : "FAILED with error code " + errorCode) + ", serial=" + (deviceModel != null ? deviceModel.getDeviceId(): "null"));

        if (deviceModel == null) {
            return;
        }
        String savingSerialRequest = deviceModel.getDeviceId();

        // Results for other serials, results with an empty device id, or results after a timeout
        // are ignored, since the helper's callback may report other saves. Serials are compared
        // ignoring case.
        if (uploadInterrupted || TextUtils.isEmpty(savingSerialRequest) ||  !savingSerialRequest.equalsIgnoreCase(serial))
            return;

        logCalibrationEvent(false, 9999, "Upload device to server completed. Result: " + (success ? "OK" : "FAILED with error code " + errorCode));

        if (success) {
            // The callback is cleared before the success work, so this activity gets no further
            // save results.
            UploadDeviceStateHelper.getInstance().setCallback(null);
            PortfolioApp.getInstance().setActiveDeviceSerial(serial);
            // The second argument is true for every serial that is not a hybrid smart watch.
            PortfolioApp.getInstance().addDevice(serial, !FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serial));
            NotificationPrefs.setDeviceCalibrated(this, true);
            onUploadDeviceToServerCompleted(true);
        } else {
            PortfolioApp.getInstance().removeDevice(serial);

            if (deviceModel == null) {
                MFLogger.e(TAG, "Error Inside " + TAG + ".uploadDeviceInfoToServer - Connected device is null");
                finish();
                return;
            }

            // Devices whose id starts with "SAM-FSL" get no error screen on failure; their
            // callback is just cleared. For other devices, errors 503 and 504 show the maintenance
            // error and everything else shows the general error.
            if (TextUtils.isEmpty(deviceModel.getDeviceId()) ||
                    !deviceModel.getDeviceId().startsWith("SAM-FSL")) {
                if (errorCode == 503 || errorCode == 504) {
                    ErrorOnboardingActivity.startErrorActivity(BaseCalibrationActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE, uploadErrorCode);
                } else {
                    ErrorOnboardingActivity.startErrorActivity(BaseCalibrationActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL, uploadErrorCode);
                }
            } else {
                UploadDeviceStateHelper.getInstance().setCallback(null);
            }
        }
    }

    public static void startOnboardingCalibration(Context context, String serial) {
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            ErrorOnboardingActivity.startErrorActivity(context, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
            return;
        }
        // An empty serial goes to the dashboard instead of calibration.
        if (!TextUtils.isEmpty(serial)) {
            Intent intent = new Intent(context, CalibrationActivity.class);
            intent.putExtra("serial", serial);
            intent.putExtra("DEF_IS_START_FROM_ONBOARDING", true);
            context.startActivity(intent);
        } else {
            MFLogger.d(TAG, " Inside start method, activeDevice serial is NULL");
            DashboardActivity.start(context);
        }
    }

    public static void startCalibration(Context context, String serial) {
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            ErrorOnboardingActivity.startErrorActivity(context, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
            return;
        }
        // This checks the active device serial, not the serial argument, so an empty argument can
        // still launch calibration.
        if (!TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            Intent intent = new Intent(context, CalibrationActivity.class);
            intent.putExtra("serial", serial);
            context.startActivity(intent);
        } else {
            MFLogger.d(TAG, " Inside start method, activeDevice serial is NULL");
            DashboardActivity.start(context);
        }
    }

}
