package com.solrerio;

import android.support.v4.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.OtaEvent;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseCalibrationActivity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.activity.UpdateFirmwareActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.UploadDeviceStateHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.DeviceState;
import com.portfolio.platform.model.Firmware;

import java.util.Date;

/**
 * Shows OTA progress for one device, reports the outcome and then hands off to calibration,
 * onboarding, the device list or an error screen. isGotLastState latches the first final outcome,
 * so later done or failed signals for the same run do nothing.
 */
public class FirmwareUpdateActivity extends BaseConnectedActivity implements UploadDeviceStateHelper.DeviceSaveCallback {
    public TextView titleText;
    public TextView descriptionText;
    public TextView updatingTxt;
    public Button getStartedButton;
    public Button rightButton;
    public Button updateFinishButton;
    public ImageView imgUpdateFirmwareFinishedImage;
    public String mSerial;
    public String deviceModel;
    public RelativeLayout rlUpdateFirmwareContainer;
    public View mSkipButton;
    public Handler reconnectHandler;
    public Handler updateHandler;
    public ProcessCircle rlUpdateFirmwareProcessBar;
    public RelativeLayout processCircleContainer;
    /**
     * Hands the service's OTA progress and outcome for this screen's watch to it as events.
     */
    public BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra(ButtonService.SERIAL_NUMBER);
            if (intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1) != CommunicateMode.OTA.ordinal() || serial == null
                    || (!TextUtils.isEmpty(FirmwareUpdateActivity.this.mSerial) && !FirmwareUpdateActivity.this.mSerial.equals(serial))) {
                return;
            }
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (result == ServiceActionResult.PROCESSING.ordinal()) {
                PortfolioApp.postEvent(new OtaProgressEvent(new OtaEvent(serial, intent.getFloatExtra(ButtonService.OTA_PROGRESS, 0))));
            } else if (result == ServiceActionResult.SUCCEEDED.ordinal()) {
                PortfolioApp.postEvent(new OtaCompleteEvent(serial));
            } else if (result == ServiceActionResult.FAILED.ordinal()) {
                PortfolioApp.postEvent(new OtaFailedEvent(serial));
            }
        }
    };
    /**
     * Last reported percent. Reaching 100 ends polling and starts the reconnect timeout.
     */
    public int mProgress = 0;
    /**
     * True once deviceOta has been issued without throwing. It is restored across recreation, so a
     * rebuilt screen checks the result instead of starting a second OTA.
     */
    public boolean isUpdating = false;
    /**
     * Set by the first call of onOtaFailed or onOtaDone that gets past the serial check. After
     * that, both handlers skip their state changes and navigation.
     */
    public boolean isGotLastState = false;
    public boolean mIsForceUpdate = false;
    public boolean mIsOtaWatchSpecific = false;
    // Fails the OTA if the device does not come back after reaching 100%
    public Runnable reconnectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Fires 90 seconds after progress hits 100 unless a done or failed event cancels it
            // first. It reports -1 for the OTA, shows the failure path, and then interrupts the
            // device connection.
            MFLogger.d(FirmwareUpdateActivity.this.logTag, "Inside " + FirmwareUpdateActivity.this.logTag + ".reconnectTimeoutTask");
            ButtonServiceManager.getInstance().pushLogToServer(FirmwareUpdateActivity.this.mSerial, -1, CommunicateMode.OTA);
            FirmwareUpdateActivity.this.onOtaFailed(new OtaFailedEvent(FirmwareUpdateActivity.this.mSerial));
            try {
                PortfolioApp.getButtonConnectivity().interrupt(FirmwareUpdateActivity.this.mSerial, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    // Polls the update state until the OTA is no longer running
    public Runnable mUpdateCheckTask = new Runnable() {
        @Override
        public void run() {
            // Progress of 100 or more means the reconnect timeout owns the outcome, so polling
            // stops here.
            if (FirmwareUpdateActivity.this.mProgress >= 100) {
                FirmwareUpdateActivity.this.stopUpdateCheck();
            } else if (TextUtils.isEmpty(FirmwareUpdateActivity.this.mSerial) || !PortfolioApp.getInstance().isDeviceUpdating(FirmwareUpdateActivity.this.mSerial)) {
                FirmwareUpdateActivity.this.stopUpdateCheck();
                FirmwareUpdateActivity.this.checkLastOtaSuccess();
            } else {
                MFLogger.d(FirmwareUpdateActivity.this.logTag, "Inside " + FirmwareUpdateActivity.this.logTag + ".checkUpdateRunningTask - updating... " + FirmwareUpdateActivity.this.mSerial);
                // Still running, so the next check is queued 5 seconds out.
                FirmwareUpdateActivity.this.scheduleUpdateCheck();
            }
        }
    };

    public static IButtonConnectivity getButtonService() {
        return buttonConnectivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_firmware_activity);
        // The keep-screen-on flag stays set for the whole update and is cleared
        // in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.titleText = (TextView) findViewById(R.id.tv_update_firmware_title);
        this.descriptionText = (TextView) findViewById(R.id.tv_update_firmware_description);
        this.updatingTxt = (TextView) findViewById(R.id.tv_update_firmware_warning);
        this.rlUpdateFirmwareProcessBar = (ProcessCircle) findViewById(R.id.update_firmware_process_circle);
        this.getStartedButton = (Button) findViewById(R.id.bt_update_firmware_get_started);
        this.rlUpdateFirmwareContainer = (RelativeLayout) findViewById(R.id.rl_update_firmware_container);
        this.mSkipButton = findViewById(R.id.bt_update_firmware_skip);
        this.getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmwareUpdateActivity.this.startUpdate();
            }
        });
        // Saved state comes first, including the force and watch-specific flags.
        if (savedInstanceState != null) {
            this.mIsOtaWatchSpecific = savedInstanceState.getBoolean("otaWatchSpecific", false);
            this.mIsForceUpdate = savedInstanceState.getBoolean("forceUpdate", false);
            this.mSerial = savedInstanceState.getString("SERIAL");
            this.deviceModel = savedInstanceState.getString("DEVICE_MODEL");
            this.isUpdating = savedInstanceState.getBoolean("updateFwState");
            this.isGotLastState = savedInstanceState.getBoolean("gotLatestState");
        } else if (getIntent() != null) {
            this.mIsOtaWatchSpecific = getIntent().getBooleanExtra("otaWatchSpecific", false);
            this.mIsForceUpdate = getIntent().getBooleanExtra("forceUpdate", false);
            this.mSerial = getIntent().getStringExtra("SERIAL");
            this.deviceModel = getIntent().getStringExtra("DEVICE_MODEL");
            // Retry reset happens only on a fresh launch, not on recreation. This keeps the retry
            // count from being cleared by a configuration change.
            if (getIntent().getBooleanExtra("reset_retry", false)) {
                RetryCounter.getInstance().resetRetryCount();
            }
        }
        this.rightButton = (Button) findViewById(R.id.bt_right);
        // onResume hides this button again (INVISIBLE) through
        // setSkipVisible(false).
        this.rightButton.setVisibility(this.mIsForceUpdate ? View.GONE : View.VISIBLE);
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmwareUpdateActivity.this.notifyLinkState(true, 1602, "User skip update firmware");
                FirmwareUpdateActivity.this.skipOta();
            }
        });
        ((Button) findViewById(R.id.bt_left)).setVisibility(View.GONE);
        this.processCircleContainer = (RelativeLayout) findViewById(R.id.rl_process_circle_container);
        this.imgUpdateFirmwareFinishedImage = (ImageView) findViewById(R.id.iv_update_firmware_finish_image);
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
            ImageLoader.getInstance().loadDeviceImage(this.imgUpdateFirmwareFinishedImage, DeviceHelper.getDeviceImageUrl(this.mSerial, DeviceHelper.ImageStyle.LARGE), DeviceHelper.getDefaultDeviceImage(this.mSerial), Constants.DeviceType.TYPE_LARGE);
        } else {
            this.imgUpdateFirmwareFinishedImage.setVisibility(View.GONE);
        }
        this.updateFinishButton = (Button) findViewById(R.id.bt_update_firmware_celibrate_your_watch);
        this.updateFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmwareUpdateActivity.this.notifyLinkState(false, 9999, "User start calibration");
                BaseCalibrationActivity.startCalibration(FirmwareUpdateActivity.this, FirmwareUpdateActivity.this.mSerial);
                FirmwareUpdateActivity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @OtaEventHandler
    public void onOtaFailed(OtaFailedEvent event) {
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".onOtaFailed - serial=" + event.getSerial());
        // An empty own serial accepts events for any device. Otherwise events for other serials
        // are ignored.
        if (TextUtils.isEmpty(this.mSerial) || this.mSerial.equals(event.getSerial())) {
            stopUpdateCheck();
            stopReconnectTimeout();
            if (!this.isGotLastState) {
                MFLogger.e(this.logTag, "onOtaFailed - Failed to update firmware - currentProgress=" + this.rlUpdateFirmwareProcessBar.getCurrentPercent());
                this.isUpdating = false;
                this.isGotLastState = true;
                ErrorOnboardingActivity.Error error = ErrorOnboardingActivity.Error.ERROR_FIRMWARE_UPDATE;
                // Non-final errors are shown while retries remain. After that, a hybrid watch that
                // is not fully onboarded gets the watch-specific final error, and everything else
                // gets the generic final error.
                if (RetryCounter.getInstance().canRetry()) {
                    ErrorOnboardingActivity.startErrorActivity(this, error, this.mSerial, this.deviceModel, this.mIsForceUpdate);
                } else {
                    MFUser mfUser = MFProfile.getInstance().getCurrentUser();
                    // A missing user counts as not onboarded.
                    boolean isOnboardingComplete = mfUser != null && mfUser.isAllOnboardingComplete();
                    if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(this.mSerial) && !isOnboardingComplete) {
                        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL_FOR_WATCH, this.mSerial, this.deviceModel, this.mIsForceUpdate);
                    } else {
                        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_FIRMWARE_FINAL);
                    }
                }
                this.rlUpdateFirmwareContainer.setVisibility(View.GONE);
                this.mSkipButton.setVisibility(View.INVISIBLE);
                finish();
            }
        }
    }

    @OtaEventHandler
    public void onOtaDone(OtaCompleteEvent event) {
        MFLogger.i(this.logTag, "onOtaDone - serial=" + event.getSerial() + ", isGotLastState=" + this.isGotLastState);
        notifyLinkState(false, 9999, "onOtaDone - serial=" + event.getSerial() + ", isGotLastState=" + this.isGotLastState);
        if (TextUtils.isEmpty(this.mSerial) || this.mSerial.equals(event.getSerial())) {
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            stopUpdateCheck();
            stopReconnectTimeout();
            // Brand is read before the latch check, so the finish image becomes visible even on a
            // repeated done event.
            if (brand == FossilBrand.SKAGEN || brand == FossilBrand.KATESPADE || brand == FossilBrand.CHAPS || brand == FossilBrand.DIESEL || brand == FossilBrand.MI || brand == FossilBrand.DK || brand == FossilBrand.RELIC || brand == FossilBrand.MJ || brand == FossilBrand.MICHAELKORS) {
                this.imgUpdateFirmwareFinishedImage.setVisibility(View.VISIBLE);
            }
            // A second done or a done after a failure stops here, after the timers have already
            // been cancelled.
            if (this.isGotLastState) {
                return;
            }
            this.isUpdating = false;
            this.isGotLastState = true;
            ResourceHelper.setText(this.titleText, R.string.update_firmware_update_success_title);
            ResourceHelper.setText(this.descriptionText, R.string.update_firmware_update_success_description);
            this.getStartedButton.setVisibility(View.VISIBLE);
            hideWarning();
            this.mSkipButton.setVisibility(View.INVISIBLE);
            if (brand != FossilBrand.MICHAELKORS) {
                this.imgUpdateFirmwareFinishedImage.setImageResource(R.drawable.ic_update_firmware_done);
            }
            // Every brand not listed here hides the finish image after success.
            if (brand != FossilBrand.EA && brand != FossilBrand.KATESPADE && brand != FossilBrand.CHAPS && brand != FossilBrand.SKAGEN && brand != FossilBrand.DIESEL && brand != FossilBrand.RELIC && brand != FossilBrand.MJ && brand != FossilBrand.DK && brand != FossilBrand.MICHAELKORS) {
                this.imgUpdateFirmwareFinishedImage.setVisibility(View.GONE);
            }
            if (brand == FossilBrand.PORTFOLIO || brand == FossilBrand.KATESPADE || brand == FossilBrand.CHAPS) {
                this.rlUpdateFirmwareProcessBar.setAlpha(0.2f);
            }
            this.rlUpdateFirmwareProcessBar.setPercent(100);
            this.rlUpdateFirmwareProcessBar.invalidate();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.processCircleContainer.getLayoutParams();
            // ABOVE moves the progress circle above the get-started
            // button.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bt_update_firmware_get_started);
            this.processCircleContainer.setLayoutParams(layoutParams);
            // An uncalibrated hybrid watch outside force update gets the calibrate button instead
            // of get-started.
            if (!this.mIsForceUpdate && FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(this.mSerial) && !WatchSettingsManager.getInstance().isWatchCalibrated(this.mSerial)) {
                this.getStartedButton.setVisibility(View.INVISIBLE);
                this.updateFinishButton.setVisibility(View.VISIBLE);
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
                    this.rlUpdateFirmwareProcessBar.setVisibility(View.INVISIBLE);
                }
            }
            if (brand == FossilBrand.SKAGEN) {
                View underline = findViewById(R.id.v_underline_line);
                if (underline != null) {
                    underline.setVisibility(View.VISIBLE);
                }
            }
            // Records that the watch-specific OTA finished for the app as a whole, so this happens
            // only on success.
            if (this.mIsOtaWatchSpecific) {
                PortfolioApp.getInstance().setWatchSpecificOtaDone(true);
            }
        }
    }

    /**
     * Get-started uploads the device state, and onSaveResult finishes the link flow.
     */
    public void startUpdate() {
        notifyLinkState(false, 9999, "User start update firmware");
        uploadDeviceInfoToServer();
    }

    @OtaEventHandler
    public void onOtaProgress(OtaProgressEvent otaProgressEvent) {
        MFLogger.d(this.logTag, "onOtaProgress - progress=" + otaProgressEvent.getProgress());
        this.mProgress = (int) otaProgressEvent.getProgress().getProcess();
        this.rlUpdateFirmwareProcessBar.setPercent(this.mProgress);
        this.rlUpdateFirmwareProcessBar.invalidate();
        // This is an exact match on 100. A percent that skips from below 100 to above it would
        // never start the timeout.
        if (this.mProgress == 100) {
            startReconnectTimeout();
        }
    }

    /**
     * Finishes before interrupting, so the screen closes even if the interrupt throws.
     */
    public void skipOta() {
        if (ScanDeviceBaseActivity.isFromSignUp) {
            OnboardingNavigator.start(this);
        }
        finish();
        try {
            buttonConnectivity.interrupt(this.mSerial, false);
        } catch (Exception e) {
            MFLogger.e(this.logTag, "Error while skipping OTA - e=" + e);
        }
    }

    public void scheduleUpdateCheck() {
        // At most one poll is pending at a time, because any earlier handler is cancelled before a
        // new one is created.
        stopUpdateCheck();
        this.updateHandler = new Handler();
        this.updateHandler.postDelayed(this.mUpdateCheckTask, 5000);
    }

    /**
     * Cancels first, so repeated 100% events restart the full 90 seconds instead of stacking
     * timeouts.
     */
    public final void startReconnectTimeout() {
        stopReconnectTimeout();
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".startReconnectTimeout " + 90 + " seconds");
        this.reconnectHandler = new Handler(getMainLooper());
        this.reconnectHandler.postDelayed(this.reconnectTimeoutTask, (long) 90000);
    }

    public void stopUpdateCheck() {
        if (this.updateHandler != null) {
            this.updateHandler.removeCallbacks(this.mUpdateCheckTask);
        }
        this.updateHandler = null;
    }

    /**
     * Unlike stopUpdateCheck, this keeps the handler. A later startReconnectTimeout replaces it
     * anyway.
     */
    public void stopReconnectTimeout() {
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".stopReconnectTimeout");
        if (this.reconnectHandler != null) {
            this.reconnectHandler.removeCallbacks(this.reconnectTimeoutTask);
        }
    }

    public void hideWarning() {
        this.updatingTxt.setVisibility(View.GONE);
    }

    /**
     * Shows a loading dialog that cannot be cancelled. onSaveResult, or the null-profile branch
     * below, must dismiss it.
     */
    public final synchronized void uploadDeviceInfoToServer() {
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".uploadDeviceInfoToServer");
        showLoadingDialogNotCancelable();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EvlariaDeviceProfile connectedDevice = DeviceHelper.getInstance().getDeviceProfile(FirmwareUpdateActivity.this.mSerial);
                UploadDeviceStateHelper.getInstance().setCallback(FirmwareUpdateActivity.this);
                if (connectedDevice != null) {
                    // The callback is registered before the upload, so onSaveResult reaches this
                    // activity. The last argument is false under force update.
                    UploadDeviceStateHelper.getInstance().uploadProfileState(FirmwareUpdateActivity.this, connectedDevice, new Date(), DeviceState.Connected, !FirmwareUpdateActivity.this.mIsForceUpdate);
                    return;
                }
                FirmwareUpdateActivity.this.dismissLoadingDialog();
                MFLogger.e(FirmwareUpdateActivity.this.logTag, "Error inside " + FirmwareUpdateActivity.this.logTag + ".uploadDeviceInfoToServer - connectedDevice is NULL");
                ErrorOnboardingActivity.startErrorActivity(FirmwareUpdateActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL, 10001, FirmwareUpdateActivity.this.mIsForceUpdate);
            }
        });
    }

    /**
     * Handles the upload result. Success finishes linking and moves on to onboarding or the device
     * list, unless this is a force update. Failure marks the link as failed.
     */
    @Override
    public void onSaveResult(DeviceModel device, boolean success, int errorCode) {
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".onUploadDeviceStateComplete - result: " + (success ? "OK" : "FAILED with error code " + errorCode) + ", serial=" + (device != null ? device.getDeviceId() : "null"));
        boolean isOnboardingComplete = false;
        notifyLinkState(true, success ? 0 : 1901, "Upload device to server completed. Result: " + (!success ? "FAILED with error code " + errorCode : "OK"));
        dismissLoadingDialog();
        if (success) {
            UploadDeviceStateHelper.getInstance().setCallback(null);
            PortfolioApp app = PortfolioApp.getInstance();
            app.onDeviceLinked(this.mSerial);
            app.registerDevice(this.mSerial, !FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(this.mSerial));
            DeviceHelper.getInstance().syncDeviceInfo(this.mSerial);
            if (!this.mIsForceUpdate) {
                PreferenceUtils.setUpdateFirmwareCompleted(this, true);
                MFUser mfUser = MFProfile.getInstance().getCurrentUser();
                if (mfUser != null) {
                    isOnboardingComplete = mfUser.isAllOnboardingComplete();
                }
                MFLogger.d(this.logTag, "Inside " + this.logTag + ", btUpdateFirmwareGetStarted.setOnClickListener, mfUser = " + mfUser + ", isOnboardingCompleted = " + isOnboardingComplete);
                if (!isOnboardingComplete) {
                    OnboardingNavigator.start(this, true);
                } else {
                    MyDevicesActivity.start(this);
                }
            }
            finish();
        } else {
            PortfolioApp.getInstance().onDeviceLinkFailed(this.mSerial);
            if (device == null) {
                MFLogger.e(this.logTag, "Connected device is null");
                finish();
            } else if (!TextUtils.isEmpty(device.getDeviceId()) && device.getDeviceId().startsWith("SAM-FSL")) {
                UploadDeviceStateHelper.getInstance().setCallback(null);
            } else {
                MFLogger.e(this.logTag, "Inside " + this.logTag + ".onUploadDeviceStateComplete - Failed to upload device state");
                // 503 and 504 are the HTTP unavailable and gateway-timeout statuses. They are
                // shown as server maintenance.
                if (errorCode == 503 || errorCode == 504) {
                    ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE, 10001, this.mIsForceUpdate);
                } else {
                    ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL, 10001, this.mIsForceUpdate);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 10001 is the request code every error screen here is started with. Its return always
            // ends linking as failed.
            case 10001:
                notifyLinkState(true, 1602, "Update firmware requestCode == REQUEST_CODE_CLOSE_ON_ERROR_CLOSED");
                PortfolioApp.getInstance().onDeviceLinkFailed(this.mSerial);
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Back is ignored, so the flow can only be left through skip, finish or an error screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Both timers stop while paused. Polling is only restarted by a later checkLastOtaSuccess or a
     * service bind.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopUpdateCheck();
        stopReconnectTimeout();
        PortfolioApp.unregisterEventListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otaReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        PortfolioApp.registerEventListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(otaReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        applyBrandStatusBarColor(ContextCompat.getColor(this, R.color.status_color_activity_update_firmware));
        AnalyticsTracker.getInstance(this).trackScreen("Update_Firmware");
        setSkipVisible(false);
    }

    public final void setSkipVisible(boolean isVisible) {
        if (isVisible) {
            this.rightButton.setVisibility(View.VISIBLE);
        } else {
            this.rightButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("updateFwState", this.isUpdating);
        outState.putString("SERIAL", this.mSerial);
        outState.putString("DEVICE_MODEL", this.deviceModel);
        outState.putBoolean("gotLatestState", this.isGotLastState);
        outState.putBoolean("otaWatchSpecific", this.mIsOtaWatchSpecific);
        outState.putBoolean("forceUpdate", this.mIsForceUpdate);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onButtonServiceBound() {
        super.onButtonServiceBound();
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".onButtonServiceBound - isUpdating=" + this.isUpdating + ", isGotLastState" + this.isGotLastState);
        // If no OTA has been started yet, the current firmware is checked. Latest firmware,
        // outside watch-specific mode, goes straight to the result check. Older firmware starts
        // the OTA after a 1 second delay. An empty version does nothing.
        if (!this.isUpdating) {
            DeviceModel model = AppDataProvider.getInstance().getDeviceProvider().getDeviceById(this.mSerial);
            // Once a final state has been reached, or no stored model exists, the live firmware
            // version from DeviceHelper is used instead of the stored revision.
            String fwName = (model == null || this.isGotLastState) ? DeviceHelper.getFirmwareVersion(this.mSerial) : model.getFirmwareRevision();
            if (!TextUtils.isEmpty(fwName)) {
                if (DeviceHelper.getInstance().isLatestFirmware(this.deviceModel, fwName) && !this.mIsOtaWatchSpecific) {
                    checkLastOtaSuccess();
                } else {
                    MFLogger.d(this.logTag, "Inside " + this.logTag + ".onButtonServiceBound - Start OTA firmware");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Firmware mFirmware;
                            byte[] mFirmwareData;
                            // A QMotion device reporting model "B0.0.0" is flashed with the
                            // "B0.0.1" image.
                            if (DeviceIdentityUtils.isQMotion(FirmwareUpdateActivity.this.mSerial) && FirmwareUpdateActivity.this.deviceModel.equalsIgnoreCase("B0.0.0")) {
                                mFirmwareData = FirmwareManager.getInstance().getOtaData("B0.0.1");
                                mFirmware = FirmwareManager.getInstance().getFirmware("B0.0.1");
                            } else if (FirmwareUpdateActivity.this.mIsOtaWatchSpecific) {
                                mFirmwareData = FirmwareManager.getInstance().getDefaultOtaData(FirmwareUpdateActivity.this.deviceModel);
                                mFirmware = FirmwareManager.getInstance().getDefaultFirmware(FirmwareUpdateActivity.this.deviceModel);
                            } else {
                                mFirmwareData = FirmwareManager.getInstance().getOtaData(FirmwareUpdateActivity.this.deviceModel);
                                mFirmware = FirmwareManager.getInstance().getFirmware(FirmwareUpdateActivity.this.deviceModel);
                            }
                            // Without firmware metadata, empty checksum and version strings are
                            // passed.
                            String mChecksum = "";
                            String mOsVersion = "";
                            try {
                                if (mFirmware != null) {
                                    mChecksum = mFirmware.getChecksum();
                                    mOsVersion = mFirmware.getVersionNumber();
                                }
                                FirmwareUpdateActivity.getButtonService().deviceOta(FirmwareUpdateActivity.this.mSerial, mFirmwareData, FirmwareUpdateActivity.this.mIsOtaWatchSpecific, mChecksum, mOsVersion, PortfolioApp.getInstance().getCurrentUserId());
                                // isUpdating is set only after deviceOta returns, so a throwing
                                // call goes to the failure path instead of polling.
                                FirmwareUpdateActivity.this.isUpdating = true;
                                FirmwareUpdateActivity.this.scheduleUpdateCheck();
                            } catch (Exception e) {
                                FirmwareUpdateActivity.this.isUpdating = false;
                                MFLogger.e(FirmwareUpdateActivity.this.logTag, "Error inside " + FirmwareUpdateActivity.this.logTag + ".checkLastOtaSuccess - Failed to OTA - serial=" + FirmwareUpdateActivity.this.mSerial + ", model=" + FirmwareUpdateActivity.this.deviceModel + ", e=" + e);
                                FirmwareUpdateActivity.this.onOtaFailed(new OtaFailedEvent(FirmwareUpdateActivity.this.mSerial));
                            }
                        }
                    }, 1000);
                }
            }
        } else {
            checkLastOtaSuccess();
        }
    }

    /**
     * Decides the outcome from the firmware version. With an OTA in flight, a stopped update means
     * success if the version is latest, and failure if it is older or unknown. When idle, an
     * unknown version keeps polling and the latest version counts as done. An idle device with
     * older firmware gets no outcome.
     */
    public final void checkLastOtaSuccess() {
        String fwName;
        DeviceModel model = AppDataProvider.getInstance().getDeviceProvider().getDeviceById(this.mSerial);
        if (model != null) {
            fwName = model.getFirmwareRevision();
        } else {
            fwName = DeviceHelper.getFirmwareVersion(this.mSerial);
        }
        if (this.isUpdating) {
            try {
                boolean updating = buttonConnectivity.isUpdatingFirmware(this.mSerial);
                MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkLastOtaSuccess - OTA state from button service - updating=" + updating);
                if (!updating) {
                    if (!TextUtils.isEmpty(fwName)) {
                        if (DeviceHelper.getInstance().isLatestFirmware(this.deviceModel, fwName)) {
                            onOtaDone(new OtaCompleteEvent(this.mSerial));
                        } else {
                            onOtaFailed(new OtaFailedEvent(this.mSerial));
                        }
                    } else {
                        onOtaFailed(new OtaFailedEvent(this.mSerial));
                    }
                } else {
                    scheduleUpdateCheck();
                }
            } catch (Exception e) {
                MFLogger.e(this.logTag, "Error inside " + this.logTag + ".onButtonServiceBound - e=" + e);
                onOtaFailed(new OtaFailedEvent(this.mSerial));
            }
        } else if (TextUtils.isEmpty(fwName)) {
            scheduleUpdateCheck();
        } else if (DeviceHelper.getInstance().isLatestFirmware(this.deviceModel, fwName)) {
            MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkLastOtaSuccess - Device's already run with latest firmware");
            onOtaDone(new OtaCompleteEvent(this.mSerial));
        }
    }

    /**
     * Force updates neither log nor report link events, so the link flow stays untouched.
     */
    public final void notifyLinkState(boolean sendResult, int resultCode, String message) {
        if (!this.mIsForceUpdate) {
            PortfolioApp.getInstance().logCommunicateEvent(CommunicateMode.LINK, this.mSerial, message);
            if (sendResult) {
                ButtonServiceManager.getInstance().pushLogToServer(this.mSerial, resultCode, CommunicateMode.LINK);
            }
        }
    }

    // The same flag drives watch-specific OTA, force update and retry reset
    public static void startWatchSpecificUpdate(Context context, String serial, String model, boolean watchSpecific) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", model);
        intent.putExtra("otaWatchSpecific", watchSpecific);
        intent.putExtra("forceUpdate", watchSpecific);
        intent.putExtra("reset_retry", watchSpecific);
        context.startActivity(intent);
    }

    /**
     * Leaves the watch-specific flag unset, so it reads as false.
     */
    public static void startWithOptions(Context context, String serial, String model, boolean resetRetry, boolean forceUpdate) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", model);
        intent.putExtra("reset_retry", resetRetry);
        intent.putExtra("forceUpdate", forceUpdate);
        context.startActivity(intent);
    }

    public static void startWithRetry(Context context, String serial, String model, boolean resetRetry) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", model);
        intent.putExtra("reset_retry", resetRetry);
        context.startActivity(intent);
    }

    /**
     * A force update always resets the retry count.
     */
    public static void startForceUpdate(Context context, String serial, String model) {
        Intent intent = new Intent(context, UpdateFirmwareActivity.class);
        intent.putExtra("SERIAL", serial);
        intent.putExtra("DEVICE_MODEL", model);
        intent.putExtra("forceUpdate", true);
        intent.putExtra("reset_retry", true);
        context.startActivity(intent);
    }
}
