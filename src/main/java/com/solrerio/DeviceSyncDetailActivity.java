package com.solrerio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.solrerio.wearables.fsl.location.DeviceLocation;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseCalibrationActivity;
import com.portfolio.platform.activity.ConfirmRemoveDeviceActivity;
import com.portfolio.platform.activity.DeviceDetailScreenActivity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.activity.ReplaceBatteryActivity;
import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;
import com.portfolio.platform.activity.setting.SettingDeviceActivity;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.MyDeviceData;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.service.UserInfoService;
import com.portfolio.platform.view.BatteryIndicatorAsset;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DeviceSyncDetailActivity extends BaseConnectedActivity {
    public static final String TAG = DeviceSyncDetailActivity.class.getSimpleName();
    public TextView fixItText;
    public TextView deviceNameText;
    public TextView connectedText;
    public ImageView deviceImage;
    public BatteryIndicatorAsset batteryIndicator;
    public TextView batteryPercentText;
    public TextView pairedTimeText;
    public TextView replaceBatteryText;
    public TextView pairedTimeSubText;
    public ImageButton backButton;
    public TextView serialNumberText;
    public TextView firmwareVersionText;
    public TextView batteryTypeText;
    public RelativeLayout itemDetailLayout;
    public RelativeLayout syncFailedBanner;

    public MyDeviceData deviceData;

    public long lastSyncTime = System.currentTimeMillis();
    public int syncFailCount = 0;
    public Handler handler;
    public Button fixItButton;
    public LinearLayout calibrateLayout;
    public LinearLayout findMyDeviceLayout;
    public LinearLayout deviceSettingLayout;
    public Button syncButton;
    public Date lastUpdateDate;
    public ViewGroup pairedTimeLayout;
    public ViewGroup pairedTimeSubLayout;
    public boolean isActiveDevice;
    public boolean isConnected;
    public TextView removeDeviceButton;
    public LinearLayout deviceFeaturesLayout;
    public LinearLayout featureItemLayout;
    public View makeActiveButton;
    public float connectedAlpha;
    public String serialNumber;
    public MFDeviceFamily deviceFamily;
    public SyncState syncState = SyncState.NORMAL;

    static {
        TimeUnit.SECONDS.toMillis(1L);
    }

    public SwipeConfig transitionHandle;
    public Runnable syncTimeUpdater = new Runnable() {
        @Override
        public void run() {
            boolean isSyncing = PortfolioApp.getInstance().isSyncing();
            if (isActiveDevice) {
                if (!isSyncing) {
                    if (lastSyncTime <= 0) {
                        pairedTimeText.setText("");
                        setPairedTimeVisibility(View.INVISIBLE);
                    } else {
                        CharSequence timeStr;
                        long current = System.currentTimeMillis();
                        // Under 30 seconds shows "just now" instead of a relative span, matching
                        // the 30-second refresh period so the text never shows seconds.
                        if (current - lastSyncTime < 30000) {
                            setStatusText(R.string.sync_just_now);
                        } else {
                            // Minimum resolution of one second; for example a sync 5 minutes ago
                            // renders as a minutes-level relative string.
                            timeStr = DateUtils.getRelativeTimeSpanString(lastSyncTime, current, DateUtils.SECOND_IN_MILLIS);
                            setPairedTimeText(timeStr.toString());
                        }
                        // The replace-battery text takes the paired-time slot, so the time is only
                        // shown again while that text is not on screen.
                        if (!replaceBatteryText.isShown()) {
                            setPairedTimeVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    setStatusText(R.string.syncing);
                }
            } else {
                setPairedTimeVisibility(View.INVISIBLE);
            }
            // Reschedules itself every 30 seconds for the life of the handler;
            // scheduleSyncTimeUpdate removes the pending copy first so only one loop runs, and
            // onDestroy clears it.
            handler.postDelayed(syncTimeUpdater, 30000);
        }
    };
    public Runnable hideSyncBannerRunnable = new Runnable() {
        @Override
        public void run() {
            syncFailedBanner.setVisibility(View.GONE);
        }
    };

    @SuppressWarnings("FieldCanBeLocal")
    public BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra("serial_number");
            int state = intent.getIntExtra("com.evlaria.fw.connectionstate", ConnectionStateChange.GATT_OFF.ordinal
                    ());
            MFLogger.d(TAG, "Inside " + TAG + ".mConnectionStateChangeReceiver - serial=" + serial + ", state=" +
                    state);
            // Only GATT_ON and GATT_OFF for this screen's serial change state; other states and
            // other devices are ignored. A missing state extra defaults to GATT_OFF and so reads
            // as disconnected.
            if (deviceData.getSerialNumber().equals(serial) && (state == ConnectionStateChange.GATT_ON.ordinal() ||
                    state == ConnectionStateChange.GATT_OFF.ordinal())) {
                isConnected = state == ConnectionStateChange.GATT_ON.ordinal();
                deviceData.setConnected(isConnected);
                updateUIByConnectionState2(isConnected);
            }
        }
    };

    public DeviceSyncDetailActivity() {
        super();
        // This runnable is created and discarded without being posted, so it never runs.
        new Runnable() {
            @Override
            public void run() {
                updateUIByConnectionState2(false);
            }
        };
        // Injection happens in the constructor, before onCreate, so injected members are available
        // when the views are set up.
        PortfolioApp.getInstance().getAppComponent().injectDeviceSyncDetailActivity(this);
    }

    /**
     * The mLocationReceiver that play when the location of device is received
     */
    @SuppressWarnings("FieldCanBeLocal")
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any failure reading the extras, such as a bad serializable, is logged and dropped so
            // the receiver never throws.
            try {
                String serial = intent.getStringExtra("SERIAL");
                DeviceLocation deviceLocation = (DeviceLocation) intent.getSerializableExtra("device_location");
                if (deviceData.getSerialNumber().equals(serial) && deviceLocation != null) {
                    deviceData.setLastPairedTime(deviceLocation.getTimeStamp());
                }
            } catch (Exception e) {
                MFLogger.d(TAG, "exception when receive location updates");
            }
        }
    };

    @SuppressWarnings("FieldCanBeLocal")
    public BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra("serial_number");
            // Missing extras default to phase 0 and UNALLOWED_ACTION, so an incomplete broadcast
            // never passes the success check.
            int bleAction = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, 0);
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, ServiceActionResult
                    .UNALLOWED_ACTION.ordinal());
            if (bleAction == CommunicateMode.GET_BATTERY_LEVEL.ordinal() && result == ServiceActionResult.SUCCEEDED
                    .ordinal()) {
                int battery = intent.getExtras().getInt("battery");
                // The repository is updated for any serial, even when it is not the device shown
                // here; the screen itself only updates for a matching serial.
                AppDataProvider.getInstance()
                        .getDeviceProvider()
                        .setBatteryLevel(serial, battery);
                if (deviceData != null && serial.equals(deviceData.getSerialNumber())) {
                    MFLogger.d(TAG, "mBatteryLevelReceiver, update device data with serial " + serial + ", battery " +
                            "level: " + battery);
                    deviceData.setBatteryPercentage(battery);
                    updateBatteryIndicator();
                }
            }

        }
    };

    @Override
    public void subscribeStolenDevice() {
        StolenDeviceBox.getInstance().subscribe(stolenDeviceObserver2);
    }

    @Override
    public void showLowBatteryDialog() {
        super.showLowBatteryDialog();
        replaceBatteryText.setVisibility(View.VISIBLE);
        if (isActiveDevice) {
            setPairedTimeVisibility(View.GONE);
        }
    }

    @Override
    public void unsubscribeStolenDevice() {
        StolenDeviceBox.getInstance().unSubscribe(stolenDeviceObserver2);
    }

    public Updatable stolenDeviceObserver2 = new Updatable() {
        @Override
        public void update() {
            // A stolen device closes this screen; the name lookup result is not used.
            if (StolenDeviceBox.getInstance().get().hasStolenDevice()) {
                DeviceModel deviceModel = StolenDeviceBox.getInstance().getFirstStolenDevice();
                if (deviceModel != null) {
                    DeviceHelper.getDeviceName(deviceModel.getDeviceId());
                    finish();
                } else {
                    MFLogger.d(TAG, "Inside " + TAG + " .stolenDeviceUpdatable, why did stolen device here null??");
                }
            }
        }
    };


    @Override
    public void syncBackendData() {
        super.syncBackendData();
        boolean isAppOnForground = PortfolioApp.isInForeground;
        long currentTs = Calendar.getInstance()
                .getTimeInMillis();
        // In the foreground devices are always reloaded; in the background only when the last load
        // was over 10 minutes ago (1000 * 60 * 10 = 600000 ms). Both paths save the time of the
        // load.
        if (isAppOnForground) {
            LoadDeviceManager.getInstance(PortfolioApp.getInstance())
                    .requestLoadDevice();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance())
                    .saveLastLoadDeviceTime(currentTs);
        } else {
            if (currentTs - LoadDeviceManager.getInstance(PortfolioApp.getInstance())
                    .getLastLoadDeviceTime() > (1000 * 60 * 10)) {
                LoadDeviceManager.getInstance(PortfolioApp.getInstance())
                        .requestLoadDevice();
                LoadDeviceManager.getInstance(PortfolioApp.getInstance())
                        .saveLastLoadDeviceTime(currentTs);
            }
        }
    }

    public void setActiveDevice() {
        // The serial is read back from the displayed text, so it needs setupViews to have filled
        // it; an empty value does nothing.
        final String serial = serialNumberText.getText()
                .toString();
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        // Switching only happens when this device is not already active; the default mapping set
        // is downloaded first under a non-cancelable dialog.
        if (!PortfolioApp.getInstance()
                .getActiveDeviceSerial()
                .equals(serial)) {
            showLoadingDialogNotCancelable();
            DeviceLinkHelper.loadDeviceMappingSets(serial, new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
                @Override
                public void onResult(FavoriteMappingSet mappingSet) {
                    dismissLoadingDialog();
                    // Saving the serial and updating the user profile run off the main thread,
                    // while the UI is marked active right away without waiting for them.
                    new AsyncTask<Object, Void, Object>() {
                        @Override
                        public Object doInBackground(Object[] objects) {
                            PortfolioApp.getInstance()
                                    .setActiveDeviceSerial(serial, true);
                            final MFUser currentUser = MFProfile.getInstance()
                                    .getCurrentUser();
                            if (currentUser != null) {
                                currentUser.setActiveDeviceId(serial);
                                UserInfoService.updateUserInfo(DeviceSyncDetailActivity.this);
                            }
                            return null;
                        }
                    }
                            .execute();
                    isActiveDevice = true;
                    updateUIByConnectionState2(isConnected);
                }
            });
        }
    }

    public void initViews() {
        handler = new Handler();
        syncFailedBanner = (RelativeLayout) findViewById(R.id.rl_sync_failed_banner);
        fixItText = (TextView) findViewById(R.id.tv_fix_it_text);
        fixItButton = (Button) findViewById(R.id.bt_fix_it);
        calibrateLayout = (LinearLayout) findViewById(R.id.ll_calibrate);
        deviceImage = (ImageView) findViewById(R.id.iv_device_image);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
        connectedText = (TextView) findViewById(R.id.tv_connected);
        batteryIndicator = (BatteryIndicatorAsset) findViewById(R.id.bi_battery);
        batteryPercentText = (TextView) findViewById(R.id.tv_battery_percent);
        pairedTimeLayout = (ViewGroup) findViewById(R.id.ll_paired_time);
        pairedTimeText = (TextView) findViewById(R.id.tv_paired_time);
        replaceBatteryText = (TextView) findViewById(R.id.tv_replace_battery);
        pairedTimeSubLayout = (ViewGroup) findViewById(R.id.ll_paired_time_sub);
        pairedTimeSubText = (TextView) findViewById(R.id.tv_paired_time_sub);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        serialNumberText = (TextView) findViewById(R.id.tv_serial_number);
        firmwareVersionText = (TextView) findViewById(R.id.tv_firmware_version);
        batteryTypeText = (TextView) findViewById(R.id.tv_battery_type);
        deviceFeaturesLayout = (LinearLayout) findViewById(R.id.ll_device_features);
        featureItemLayout = (LinearLayout) findViewById(R.id.ln_item_feature);
        itemDetailLayout = (RelativeLayout) findViewById(R.id.rl_item_detail);
        removeDeviceButton = (TextView) findViewById(R.id.btn_remove_device);
        findMyDeviceLayout = (LinearLayout) findViewById(R.id.ll_find_my_device);
        deviceSettingLayout = (LinearLayout) findViewById(R.id.ll_device_setting);
        syncButton = (Button) findViewById(R.id.btn_sync);
        makeActiveButton = findViewById(R.id.bt_make_active);
        // The stored last-sync time only applies to the active device; for any other device the
        // paired-time row is cleared and hidden.
        if (deviceData.getSerialNumber()
                .equals(PortfolioApp.getInstance()
                        .getActiveDeviceSerial())) {
            lastSyncTime = SharedPreferencesHelper.getInstance()
                    .getLong("lastSyncTimeSuccess", -1l);
            if (lastSyncTime <= 0) {
                setPairedTimeText("");
                setPairedTimeVisibility(View.INVISIBLE);
            }
        } else {
            setPairedTimeText("");
            setPairedTimeVisibility(View.INVISIBLE);
        }
    }

    public void setupViews() {
        initViews();
        // Starts hidden; the updater posted with zero delay decides whether to show it.
        setPairedTimeVisibility(View.INVISIBLE);
        scheduleSyncTimeUpdate(0);
        replaceBatteryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                ReplaceBatteryActivity.start(DeviceSyncDetailActivity.this, deviceData.getSerialNumber());
            }
        });
        makeActiveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                setActiveDevice();
            }
        });
        fixItButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                syncFailedBanner.setVisibility(View.GONE);
                // The first tap retries a sync. The second tap in a row resets the counter and
                // opens the sync support error screen instead. onSyncSucceeded resets the counter
                // to 0.
                syncFailCount++;
                if (syncFailCount >= 2) {
                    syncFailCount = 0;
                    ErrorOnboardingActivity.startErrorActivity(DeviceSyncDetailActivity.this,
                            ErrorOnboardingActivity.Error.ERROR_SYNC_SUPPORT);
                } else {
                    syncState = SyncState.NORMAL;
                    PortfolioApp.getInstance()
                            .startSync(false, 13);
                }
            }
        });
        findMyDeviceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceLocateActivity.start(DeviceSyncDetailActivity.this, deviceData.getSerialNumber());
            }
        });
        calibrateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalibration();
            }
        });
        deviceFeaturesLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceData != null) {
                    DeviceFeaturesSupportActivity.launchWithSerial(DeviceSyncDetailActivity.this, deviceData
                            .getSerialNumber());
                }
            }
        });
        removeDeviceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemoveDevice();
            }
        });
        deviceFamily = MFDeviceFamily.UNKNOWN;
        String name = "";
        isConnected = false;
        serialNumber = "";
        if (deviceData != null) {
            deviceFamily = deviceData.getDeviceType();
            name = deviceData.getDeviceName();
            isConnected = deviceData.isConnected();
            // These two locals are read but never used here.
            int batteryPercentage = deviceData.getBatteryPercentage();
            long lastPairedTime = deviceData.getLastPairedTime();
            serialNumber = deviceData.getSerialNumber();
        }
        // Calibration, together with its spacer, is only offered for serials that match the hybrid
        // smartwatch pattern.
        if (!FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serialNumber)) {
            calibrateLayout.setVisibility(View.GONE);
            findViewById(R.id.spacer_find_my_device).setVisibility(View.GONE);
        }
        updateUIByConnectionState2(isConnected);
        ImageLoader.getInstance()
                .loadDeviceImage(deviceImage, DeviceHelper.getDeviceImageUrl(serialNumber, DeviceHelper.ImageStyle.LARGE), DeviceHelper
                        .getDefaultDeviceImage(serialNumber), Constants.DeviceType.TYPE_LARGE);
        // A non-empty stored name overrides the name carried in deviceData.
        String deviceNameDBValue = DeviceHelper.getDeviceName(serialNumber);
        if (!TextUtils.isEmpty(deviceNameDBValue)) {
            name = deviceNameDBValue;
        }
        deviceNameText.setText(name);
        serialNumberText.setText(serialNumber);
        firmwareVersionText.setText(DeviceHelper.getFirmwareVersion(serialNumber));
        batteryTypeText.setText(DeviceHelper.getBatteryType(serialNumber));
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // SAM_SLIM shows the setting row but always disabled and dimmed. Later, setSettingEnabled
        // toggles only DEVICE_FAMILY_SAM with connection state, so SE0 and SAM_MINI stay enabled.
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                deviceSettingLayout.setVisibility(View.GONE);
                break;
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SE0:
            case DEVICE_FAMILY_SAM_MINI:
                deviceSettingLayout.setVisibility(View.VISIBLE);
                deviceSettingLayout.setEnabled(true);
                deviceSettingLayout.setAlpha(1f);
                break;
            case DEVICE_FAMILY_SAM_SLIM:
                deviceSettingLayout.setVisibility(View.VISIBLE);
                deviceSettingLayout.setEnabled(false);
                deviceSettingLayout.setAlpha(0.3f);
                break;
            default:
                deviceSettingLayout.setVisibility(View.GONE);
                break;
        }
        deviceSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on non-vibe-support serials are ignored even when the row is enabled.
                if (FossilDeviceSerialPatternUtil.isVibeSupportDevice(serialNumber)) {
                    SettingDeviceActivity.start(DeviceSyncDetailActivity.this, SharedPreferencesHelper.getInstance()
                            .getVibrationStrength(serialNumber), serialNumber);
                }
            }
        });
    }

    /**
     * Open calibration.
     */
    public void openCalibration() {
        BaseCalibrationActivity.startCalibration(DeviceSyncDetailActivity.this, deviceData.getSerialNumber());
    }

    public void onSyncFailed2() {
        MFLogger.d(TAG, "onSyncFailed() called with: ");
        syncState = SyncState.NORMAL;
        // The button label goes from retry to fix-it once a retry has already been tapped,
        // matching the fixItButton counter logic.
        if (syncFailCount >= 1) {
            fixItButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sync_failed_fix_it));
        } else {
            fixItButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sync_failed_retry));
        }
        fixItText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sync_failed));
        syncFailedBanner.setVisibility(View.VISIBLE);
        scheduleHideBanner();
        updateUIByConnectionState2(isConnected);
    }

    public void onSyncSucceeded() {
        syncState = SyncState.NORMAL;
        pairedTimeText.clearAnimation();
        syncFailCount = 0;
        syncFailedBanner.setVisibility(View.GONE);
        handler.removeCallbacks(hideSyncBannerRunnable);
        scheduleSyncTimeUpdate(0);
        updateUIByConnectionState2(isConnected);
    }

    public void onSyncUnAllowed2() {
        MFLogger.d(TAG, "onSyncUnAllowed() called with: ");
        syncState = SyncState.NORMAL;
        updateUIByConnectionState2(isConnected);
    }

    public void onSyncing() {
        MFLogger.d(TAG, "onSyncing");
        syncState = SyncState.SYNCING;
        setStatusText(R.string.syncing);
        pairedTimeText.invalidate();
        updateUIByConnectionState2(isConnected);
    }

    public long lastRemoveClickTime = 0;

    /**
     * Opens the screen that confirms removing the device
     */
    public final void confirmRemoveDevice() {
        if (deviceData != null) {
            // Taps within 1000 ms of the last accepted one are dropped so the confirm screen
            // cannot open twice; elapsedRealtime is unaffected by wall-clock changes.
            if (SystemClock.elapsedRealtime() - lastRemoveClickTime < 1000) {
                return;
            }
            lastRemoveClickTime = SystemClock.elapsedRealtime();
            Intent intent = new Intent(this, ConfirmRemoveDeviceActivity.class);
            intent.putExtra("SERIAL", deviceData.getSerialNumber());
            // Request code 100 is matched in onActivityResult; RESULT_OK means the device was
            // removed, so this screen closes.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Update view with current battery of the device
     */
    public final void updateBatteryIndicator() {
        // Battery broadcasts may arrive off the UI thread, so the views are touched through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceData != null) {
                    int batteryLevel = deviceData.getBatteryPercentage();
                    batteryIndicator.setBatteryPercentage(batteryLevel);
                    // Negative levels (unknown) never count as low. Levels from 0 up to and
                    // including the threshold show the low-battery state, except on RMM devices;
                    // any other level clears it.
                    if (batteryLevel >= 0 && batteryLevel <= NotificationPrefs.getLowBatteryThreshold(DeviceSyncDetailActivity
                            .this)) {
                        if (DeviceHelper.getDeviceFamily(deviceData.getSerialNumber()) != MFDeviceFamily
                                .DEVICE_FAMILY_RMM) {
                            showLowBatteryDialog();
                        }
                    } else {
                        clearLowBatteryNotification();
                    }
                }
            }
        });
    }

    public final void updateSyncButton() {
        syncButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.action_sync));

        // The click listener is replaced on every UI refresh. Tapping locks sync, calibration and
        // settings until sync events re-enable them.
        connectedText.setTextColor(getResources().getColor(R.color.device_connected));
        syncButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSyncButtonState(false);
                setCalibrateEnabled(false);
                setSettingEnabled(false);
                PortfolioApp.getInstance()
                        .startSync(false, 13);
                if (!isConnected) {
                    connectedText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.connecting));
                }
            }
        });
    }

    public void scheduleHideBanner() {
        // Removing first restarts the 4-second timer instead of stacking hides when failures
        // repeat.
        handler.removeCallbacks(hideSyncBannerRunnable);
        handler.postDelayed(hideSyncBannerRunnable, 4000L);
    }

    /**
     * Click Remove
     *
     * @param view the clicked view
     */
    public void onClickRemoveDevice(View view) {
        confirmRemoveDevice();
    }

    /**
     * Click make active
     *
     * @param view the clicked view
     */
    public void onClickChangeActiveDevice(View view) {
        setActiveDevice();
    }

    /**
     * Request the battery level of the active device
     */
    public final void updateBatteryLevel() {
        // Only the active device is queried; the result arrives through batteryLevelReceiver.
        // Service errors are logged and swallowed.
        if (deviceData.getSerialNumber()
                .equals(PortfolioApp.getInstance()
                        .getActiveDeviceSerial())) {
            try {
                PortfolioApp.getButtonService()
                        .deviceGetBatteryLevel(deviceData.getSerialNumber());
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".updateBatteryLevel - e=" + e);
            }
        }
    }

    /**
     * Refresh device data
     */
    public void refreshDeviceData() {
        String deviceId = deviceData.getSerialNumber();
        // A device with an empty serial is never treated as active.
        isActiveDevice =
                !TextUtils.isEmpty(deviceId) && deviceId.equals(PortfolioApp.getInstance()
                        .getActiveDeviceSerial());
        // The cached device list overrides connection, battery and paired time; with no matching
        // serial, deviceData keeps its intent values.
        for (MyDeviceData other : DeviceHelper.getInstance()
                .getMyDevices()) {
            if (deviceData.getSerialNumber()
                    .equals(other.getSerialNumber())) {
                deviceData.setConnected(other.isConnected());
                deviceData.setBatteryPercentage(other.getBatteryPercentage());
                deviceData.setLastPairedTime(other.getLastPairedTime());
                isConnected = deviceData.isConnected();
                updateUIByConnectionState2(isConnected);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before super.onCreate and setContentView, which is
        // why this comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle myData = intent.getExtras();
        // Intent data takes priority over saved state; saved state is used only when the intent
        // carried none.
        if (myData != null && myData.containsKey("my_device_data")) {
            deviceData = (MyDeviceData) getIntent().getSerializableExtra("my_device_data");
        }
        if (deviceData == null && savedInstanceState != null) {
            deviceData = (MyDeviceData) savedInstanceState.getSerializable("deviceData");
        }
        // Init the last update date
        if (lastUpdateDate == null) {
            long dateTime = -1L;
            if (savedInstanceState != null) dateTime = savedInstanceState.getLong("date", -1);
            // A missing or non-positive saved date falls back to the current time.
            if (dateTime > 0) {
                lastUpdateDate = new Date(dateTime);
            } else {
                lastUpdateDate = new Date();
            }
        }
        setContentView(R.layout.activity_device_detail_screen);
        setupViews();
        FossilBrand brand = PortfolioApp.getInstance()
                .getBrand();
        // These brands skip the shared-element enter transition; for them transitionHandle stays
        // null and back just finishes.
        if (brand != FossilBrand.CHAPS && brand != FossilBrand.AX && brand != FossilBrand.MJ && brand !=
                FossilBrand.RELIC && brand != FossilBrand.MI && brand != FossilBrand.DK) {
            initTransition(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @OtaEventHandler
    public void onDeviceSyncUnAllow(final CodedException event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncUnAllow - serial=" + event.getSerial() + ", code=" + event
                .getErrorCode());
        onSyncUnAllowed2();
        // The error codes are handled the same way as in onDeviceSyncedFailed; other codes only
        // reset the sync state.
        switch (event.getErrorCode()) {
            case 1113:
                showLocationPermissionError();
                break;
            case 1112:
                showLocationServiceError();
                break;
            case 1101:
                ErrorOnboardingActivity.startErrorActivity(PortfolioApp.getInstance(),
                        ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                break;
        }
    }

    @OtaEventHandler
    public void onDeviceSyncedFailed(DeviceSyncFailedEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncedFailed - serial=" + event.getSerial());
        // Events for other serials are ignored, as in the other sync handlers.
        if (deviceData != null && event.getSerial()
                .equals(deviceData.getSerialNumber())) {
            switch (event.getErrorCode()) {
                case 1113:
                    showLocationPermissionError();
                    break;
                case 1112:
                    showLocationServiceError();
                    break;
                case 1101:
                    ErrorOnboardingActivity.startErrorActivity(PortfolioApp.getInstance(),
                            ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                    break;
            }
            onSyncFailed2();
        }
    }

    @OtaEventHandler
    public void onDeviceSyncedSucceeded(DeviceSyncSucceededEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncedSucceeded - serial=" + event.getSerial());
        if (deviceData != null && event.getSerial()
                .equals(deviceData.getSerialNumber())) {
            // The success time is reloaded from preferences before the UI refreshes. The battery
            // check runs only when no firmware action was triggered for the active device.
            lastSyncTime = SharedPreferencesHelper.getInstance()
                    .getLong("lastSyncTimeSuccess", -1l);
            scheduleSyncTimeUpdate(0);
            onSyncSucceeded();
            if(event.isActiveDevice()){
                if (!checkFirmwareForActiveDevice(event.getSerial())) {
                    checkBatteryForActiveDevice(event.getSerial(), event.isActiveDevice());
                }
            }
        }
    }

    @OtaEventHandler
    public void onDeviceSyncing(DeviceSyncingEvent event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncing - serial=" + event.getSerial());
        if (deviceData != null && event.getSerial()
                .equals(deviceData.getSerialNumber())) {
            onSyncing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Receivers are registered in onResume and removed here, so the pairs must stay symmetric
        // or unregisterReceiver throws.
        unregisterReceiver(connectionStateReceiver);
        unregisterReceiver(locationReceiver);
        unregisterReceiver(batteryLevelReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_device_detail_screen));
        registerReceiver(connectionStateReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
        registerReceiver(locationReceiver, new IntentFilter(MFDeviceService.LOCATION_FOUND_ACTION));
        registerReceiver(batteryLevelReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        // Any pending link-mapping command is cancelled on entering this screen.
        PortfolioApp.getInstance()
                .cancelCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
        updateBatteryLevel();
        refreshDeviceData();
        // The updater loop is only restarted for the active device; for others it keeps running
        // from setupViews and hides the row.
        lastSyncTime = SharedPreferencesHelper.getInstance()
                .getLong("lastSyncTimeSuccess", -1l);
        if (deviceData.getSerialNumber()
                .equals(PortfolioApp.getInstance()
                        .getActiveDeviceSerial())) {
            scheduleSyncTimeUpdate(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (deviceData != null) {
            // Saved so the screen can rebuild when the intent no longer carries the device.
            outState.putSerializable("deviceData", deviceData);
        }
        super.onSaveInstanceState(outState);
    }

    public static void startDeviceDetail(Activity activity, Bundle bundle) {
        // Launches DeviceDetailScreenActivity, not this class, passing the bundle through
        // unchanged.
        Intent intent = new Intent(activity, DeviceDetailScreenActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    public void clearLowBatteryNotification() {
        super.clearLowBatteryNotification();
        replaceBatteryText.setVisibility(View.GONE);
        if (isActiveDevice) {
            setPairedTimeVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onButtonServiceBound() {
        super.onButtonServiceBound();
        try {
            boolean isSyncing = buttonConnectivity.isSyncing();
            MFLogger.d(TAG, "Syncing=" + isSyncing);
            if (isSyncing) {
                onSyncing();
            }
            // Sync stays disabled while the service reports an ongoing sync; binding errors are
            // logged and not rethrown.
            updateSyncButtonState(!isSyncing);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".onButtonServiceBound - e=" + e);
        }
    }

    /**
     * Refreshes every connection-dependent view. A sync counts as running if either the app
     * reports one or this screen's own syncState is SYNCING, so a syncing event seen here keeps
     * the controls locked even before the app flag is set.
     */
    public void updateUIByConnectionState2(boolean connected) {
        boolean isSyncing = PortfolioApp.getInstance()
                .isSyncing() | this.syncState == SyncState.SYNCING;
        MFLogger.d(TAG, "updateUIByConnectionState() called with: isConnected = [" + connected + "], " +
                "syncing=" + isSyncing);
        updateSyncButtonState(!isSyncing);
        // Disconnected devices are dimmed to 0.2 alpha on the image and battery views.
        connectedAlpha = connected ? 1.0f : 0.2f;
        if (isActiveDevice && isSyncing && !connected) {
            connectedText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.connecting));
        } else {
            connectedText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), DeviceHelper.getConnectionStatusRes(connected)));
            connectedText.setTextColor(DeviceHelper.getConnectionStatusColor(DeviceSyncDetailActivity.this, connected));
        }
        deviceImage.setAlpha(connectedAlpha);
        setCalibrateEnabled(connected && !isSyncing);
        // The find-my-device row only changes for the active device and depends on the sync state
        // alone, not on the connection.
        if (isActiveDevice) setFindMyDeviceEnabled(!isSyncing);
        setSettingEnabled(connected && !isSyncing);
        if (!isSyncing) {
            lastSyncTime = SharedPreferencesHelper.getInstance()
                    .getLong("lastSyncTimeSuccess", -1l);
            if (lastSyncTime > 0) {
                if (!replaceBatteryText.isShown()) {
                    setPairedTimeVisibility(View.VISIBLE);
                }
                CharSequence timeStr = DateUtils.getRelativeTimeSpanString(lastSyncTime, System.currentTimeMillis(),
                        0);
                setPairedTimeText(timeStr.toString());
            } else {
                setPairedTimeVisibility(View.INVISIBLE);
            }
        } else {
            if (!replaceBatteryText.isShown()) {
                setPairedTimeVisibility(View.VISIBLE);
            }
            setStatusText(R.string.syncing);
        }
        updateBatteryViews(connected);
        // battery level
        updateBatteryIndicator();
        updateSyncButton();
    }

    public void setSettingEnabled(boolean connected) {
        if (deviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
            deviceSettingLayout.setAlpha(connected ? 1.0f : 0.2f);
            deviceSettingLayout.setEnabled(connected);
        }
    }

    public void setFindMyDeviceEnabled(boolean connected) {
        findMyDeviceLayout.setAlpha(connected ? 1.0f : 0.2f);
        findMyDeviceLayout.setEnabled(connected);
    }

    public void setCalibrateEnabled(boolean connected) {
        calibrateLayout.setAlpha(connected ? 1.0f : 0.2f);
        calibrateLayout.setEnabled(connected);
    }

    public final void updateSyncButtonState(boolean enabled) {
        String activeSerial = PortfolioApp.getInstance()
                .getActiveDeviceSerial();
        boolean canSyncForCurrentDevice;
        if (TextUtils.isEmpty(activeSerial)) {
            canSyncForCurrentDevice = false;
        } else {
            // With no deviceData, any non-empty active serial enables sync; with no active serial,
            // sync is always disabled.
            canSyncForCurrentDevice = deviceData != null ? activeSerial.equals(deviceData.getSerialNumber()) : true;
        }
        // Bitwise & on booleans has the same result here as &&; both sides are already computed.
        boolean canSync = enabled & canSyncForCurrentDevice;
        if (canSync) {
            syncButton.setEnabled(true);
            syncButton.setAlpha(1.0f);
        } else {
            syncButton.setEnabled(false);
            syncButton.setAlpha(0.3f);
        }
        syncButton.invalidate();
    }

    public void setStatusText(int resId) {
        ResourceHelper.setText(pairedTimeText, resId);
        ResourceHelper.setText(pairedTimeSubText, resId);
    }

    public void setPairedTimeText(String txt) {
        pairedTimeText.setText(txt);
        pairedTimeSubText.setText(txt);
    }

    public final void updateBatteryViews(boolean connected) {
        batteryIndicator.setDeviceConnected(connected);
        batteryIndicator.setAlpha(connectedAlpha);
        if (connected) {
            int value = batteryIndicator.getBatteryPercentage();
            batteryPercentText.setText(String.valueOf(value) + "%");
            // Reads the value back from the indicator, so updateBatteryIndicator must have set it
            // first. Disconnected devices show no percentage and keep the current low-battery
            // state.
            if (value >= 0 && value <= NotificationPrefs.getLowBatteryThreshold(this)) {
                if (DeviceHelper.getDeviceFamily(deviceData.getSerialNumber()) != MFDeviceFamily.DEVICE_FAMILY_RMM) {
                    showLowBatteryDialog();
                }
            } else {
                clearLowBatteryNotification();
            }
        } else {
            batteryPercentText.setText("");
        }
    }

    public void setPairedTimeVisibility(int visibility) {
        pairedTimeLayout.setVisibility(visibility);
        // The two paired-time rows are mutually exclusive: showing the main row hides the sub row,
        // and any other value (INVISIBLE or GONE) makes the sub row VISIBLE.
        pairedTimeSubLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        pairedTimeLayout.postInvalidate();
        pairedTimeSubLayout.postInvalidate();
    }

    /**
     * Schedule sync time update
     *
     * @param delay delay in milliseconds
     */
    public void scheduleSyncTimeUpdate(long delay) {
        handler.removeCallbacks(syncTimeUpdater);
        handler.postDelayed(syncTimeUpdater, delay);
    }

    public void showFeatureAnimation(long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 600, 0);
        translateAnimation.setDuration(duration);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        featureItemLayout.startAnimation(animationSet);
    }

    public final void hideFeatureAnimation(long duration) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(duration);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 600);
        translateAnimation.setDuration(duration);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        featureItemLayout.startAnimation(animationSet);
    }

    public void initTransition(Bundle savedInstanceState) {
        // A null handle means there was no enter transition, so the feature slide-in is skipped
        // and back falls through to finish().
        Bundle transitionBundle = getIntent().getBundleExtra(TransitionExtras.KEY);
        transitionHandle = transitionBundle == null ? null : SceneTransitionHelper.prepareEnterTransition(this, itemDetailLayout, transitionBundle, savedInstanceState, 300, new DecelerateInterpolator());
        if (transitionHandle != null) {
            showFeatureAnimation(300L);
        }
    }

    @Override
    public void onBackPressed() {
        // Tells the device list to reload when it becomes visible again, whichever way this screen
        // closes.
        MyDevicesActivity.mPendingReload = true;
        if (transitionHandle != null) {
            hideFeatureAnimation(300L);
            SceneTransitionHelper.startExitAnimation(transitionHandle, new AccelerateInterpolator(), new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        } else {
            finish();
        }
    }
}
