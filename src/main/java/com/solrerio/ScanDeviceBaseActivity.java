package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.DeviceOwnership;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.ScanActivity;
import com.portfolio.platform.adapter.DeviceScanningAdapter;
import com.portfolio.platform.data.OwnershipDeviceBox;
import com.portfolio.platform.downloader.FileDownloader;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.response.device.MFGetWatchResponse;
import com.portfolio.platform.strategy.FossilDevicePairingStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class ScanDeviceBaseActivity extends BaseConnectedActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final int DURATION_NEED_SIMPLIFY_PAIRING = 5 * 1000;
    private static final int SCAN_TIMEOUT_IN_MILLIS = 30000;
    public static final String TAG = ScanDeviceBaseActivity.class.getSimpleName();
    public View initStateView;
    public Button cancelInitButton;
    public Button cancelPairingButton;
    public Button cancelScanningButton;
    public TextView connectedDescription;
    public TextView connectedDeviceName;
    public View connectedStateView;
    public DeviceScanningAdapter deviceAdapter;
    public ListView deviceListView;
    public TextView getStartedTitle;
    public boolean isCancelled;
    public View getStartedStateView;
    public Button getStartedButton;
    public ImageView getStartedImage;
    public View scanningStateView;
    public FossilDevicePairingStrategy pairingStrategy;
    public View pairingStateView;
    public ImageView pairingDeviceImage;
    public TextView pairingDeviceName;
    public FossilDevicePairingStrategy.ScanState scanState = FossilDevicePairingStrategy.ScanState.INIT;
    public Button skipButton;
    public List<ShineDevice> scannedDevices = new ArrayList<>();
    public List<String> pendingSerials = new ArrayList<>();
    public List<String> reportedSerials = new ArrayList<>();
    public boolean isWatchSelected;
    public static boolean isFromSignUp = false;

    public Handler timeoutHandler = new Handler();
    public Runnable scanTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            handleScanTimeout();
        }
    };
    /**
     * This map is static, so it is shared by every instance of the activity. startScan clears it
     * only on the first scan of an instance, when scanStartTime is still 0.
     */
    public static HashMap<String, List<Integer>> rssiHistoryMap = new HashMap<>();
    public FossilDevicePairingStrategy.ScanState previousScanState;
    public Object firmwareListener = new Object() {
        @OtaEventHandler
        public void onFirmwareDownloaded(DownloadEventResponse it2) {
            if (it2.getDownloadEvent() == FileDownloader.DownloadEvent.FIRMWARE && pairingStrategy != null) {
                pairingStrategy.onNetworkResult(it2.isSuccessful());
            }
        }
    };
    /**
     * Hands the service's scan results and link outcomes to this screen as events.
     */
    public BroadcastReceiver deviceEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().endsWith(ButtonService.ACTION_DEVICE_FOUND)) {
                ShineDevice device = intent.getParcelableExtra(ButtonService.EXTRA_DEVICE);
                if (device != null) {
                    PortfolioApp.postEvent(new EvlariaDeviceFoundEvent(device));
                }
                return;
            }
            if (intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1) != CommunicateMode.LINK.ordinal()) {
                return;
            }
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (result == ServiceActionResult.SUCCEEDED.ordinal()) {
                Bundle extras = intent.getBundleExtra(ButtonService.EXTRA_INFO);
                EvlariaDeviceProfile profile = extras == null ? null : (EvlariaDeviceProfile) extras.getParcelable("device");
                if (profile != null) {
                    PortfolioApp.postEvent(new ConnectedDeviceEvent(profile));
                }
            } else if (result == ServiceActionResult.FAILED.ordinal()) {
                PortfolioApp.postEvent(new ConnectDeviceFailEvent(intent.getStringExtra(ButtonService.SERIAL_NUMBER)));
            }
        }
    };
    public long scanStartTime = 0; // simplify in 5 seconds
    public Handler simplifyHandler = new Handler();
    public Runnable simplifyPairingRunnable = new Runnable() {

        @Override
        public void run() {
            MFLogger.d(TAG, "simplifyPairingRunnable");
            simplifyPairing();
        }
    };

    public void logLinkEvent() {
        // The event code depends only on whether any device was scanned.
        ButtonServiceManager.getInstance().pushLogToServer("", scannedDevices.isEmpty() ? 1601 : 1602, CommunicateMode.LINK);
    }

    /**
     * Holds the activity weakly so a late network reply does not keep a finished activity alive.
     * When the activity is gone, the device is still recorded and listed, but the state switch is
     * skipped.
     */
    public static class OwnershipCheckCallback implements MFNetwork.MFServerResultCallback {
        public WeakReference<ScanDeviceBaseActivity> activityRef;
        public DeviceScanningAdapter adapter;
        public ShineDevice device;
        public String ownerId;
        public List<String> pendingSerials;

        public OwnershipCheckCallback(
                WeakReference<ScanDeviceBaseActivity> activityRef,
                String ownerId,
                List<String> pendingSerials,
                ShineDevice device,
                DeviceScanningAdapter adapter) {
            this.activityRef = activityRef;
            this.ownerId = ownerId;
            this.pendingSerials = pendingSerials;
            this.device = device;
            this.adapter = adapter;
        }

        @Override
        public void onFail(int i, MFResponse mFResponse) {
            // Removes a single matching entry and then breaks at once, so the loop never goes on
            // iterating over the list it just changed.
            for (String deviceId : pendingSerials) {
                if (deviceId.equals(device.getSerial())) {
                    pendingSerials.remove(deviceId);
                    break;
                }
            }
            ScanDeviceBaseActivity.recordRssi(device.getSerial(), device.getRssi());
            MFLogger.e(
                    TAG,
                    "Error Inside " + TAG + ".deviceCheckOwnership - code=" + i + ", deviceId=" + device
                            .getSerial() + ", response=" + mFResponse);
            switch (mFResponse.getHttpReturnCode()) {
                case 403:
                    int intValue =
                            mFResponse.getInternalErrorCode();
                    // Only internal code 4030 with an rssi above -100 lists the device as owned by
                    // another account. Any other 403 just returns, leaving the device unlisted.
                    if (intValue == 4030 && device.getRssi() > -100) {
                        OwnershipDeviceBox.getInstance()
                                .pushDeviceSerial(
                                        OwnershipDeviceBox.OwnerShip.OtherOwn,
                                        device.getSerial()); // Have other owner
                        adapter.addDevice(device);
                        device.setDeviceOwnership(DeviceOwnership.DeviceOwnershipAlreadyLinkedToAnotherAcc);
                        ScanDeviceBaseActivity scanActivity = activityRef.get();
                        if (scanActivity != null) {
                            scanActivity.simplifyPairing();
                        }
                        PortfolioApp.getInstance().addLogMessage(
                                CommunicateMode.LINK,
                                "",
                                "Found device: " + device.getSerial() + " linked to another user");
                        return;
                    }
                    return;
                // A 404 means no owner is on record, and the device is listed as never linked.
                case 404: {
                    // Have no owner, public device
                    OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnershipDeviceBox.OwnerShip.None, device.getSerial());
                    device.setDeviceOwnership(DeviceOwnership.DeviceOwnershipNeverLinked);
                    adapter.addDevice(device);
                    ScanDeviceBaseActivity scanActivity = activityRef.get();
                    if (scanActivity != null) {
                        scanActivity.simplifyPairing();
                    }
                    return;
                }
                default:
                    // For any other error code, the device is listed only when its rssi is above
                    // -100, and it gets no ownership value.
                    if (device.getRssi() > -100) {
                        OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnershipDeviceBox.OwnerShip.OtherOwn, device.getSerial());
                        adapter.addDevice(device);
                        ScanDeviceBaseActivity scanActivity = activityRef.get();
                        if (scanActivity != null) {
                            scanActivity.simplifyPairing();
                        }
                    }
                    return;
            }
        }

        @Override
        public void onSuccess(MFResponse mFResponse) {
            for (String deviceId : pendingSerials) {
                if (deviceId.equals(device.getSerial())) {
                    pendingSerials.remove(deviceId);
                    break;
                }
            }
            ScanDeviceBaseActivity.recordRssi(device.getSerial(), device.getRssi());
            // The response is cast without a type check, so this callback must only be given to a
            // watch request.
            MFGetWatchResponse mFGetWatchResponse = (MFGetWatchResponse) mFResponse;
            // A null response is still listed, with its ownership set to unknown.
            if (mFGetWatchResponse != null) {
                DeviceModel deviceInformation = mFGetWatchResponse.getDeviceInformation();
                if (deviceInformation != null) {
                    String owner = deviceInformation.getOwner();
                    // Recorded as MyOwn only when the owner equals ownerId. A null owner or any
                    // other owner is listed in the adapter instead.
                    if (owner == null || !owner.equals(ownerId)) {
                        OwnershipDeviceBox.getInstance()
                                .pushDeviceSerial(owner == null ? OwnershipDeviceBox.OwnerShip.None
                                        : OwnershipDeviceBox.OwnerShip.OtherOwn, device.getSerial());
                        device.setDeviceOwnership(owner == null
                                ? DeviceOwnership.DeviceOwnershipAlreadyLinkedToCurrentAcc
                                : DeviceOwnership.DeviceOwnershipAlreadyLinkedToAnotherAcc);
                        adapter.addDevice(device);
                        ScanDeviceBaseActivity scanActivity = activityRef.get();
                        if (scanActivity != null) {
                            scanActivity.simplifyPairing();
                        }
                    } else {
                        OwnershipDeviceBox.getInstance()
                                .pushDeviceSerial(OwnershipDeviceBox.OwnerShip.MyOwn, device.getSerial());
                    }
                }
            } else {
                OwnershipDeviceBox.getInstance().pushDeviceSerial(OwnershipDeviceBox.OwnerShip.None, device.getSerial());
                device.setDeviceOwnership(DeviceOwnership.DeviceOwnershipUnknown);
                adapter.addDevice(device);
                ScanDeviceBaseActivity scanActivity = activityRef.get();
                if (scanActivity != null) {
                    scanActivity.simplifyPairing();
                }
            }
        }
    }

    /**
     * The error screen opens only if nothing has been listed by the timeout. Otherwise scanning
     * goes on.
     */
    public void handleScanTimeout() {
        if (deviceAdapter.isEmpty()) {
            stopScan();
            ErrorOnboardingActivity.startErrorActivity(
                    this, ErrorOnboardingActivity.Error.ERROR_DEVICE_NOT_FOUND, 10001);
        }
    }

    /**
     * The state only moves forward to SCANNING, and only after five seconds of scanning with at
     * least one listed device. It relies on the enum order: any state declared before SCANNING
     * counts as not yet scanning, and later states such as PAIRING are never pulled back.
     */
    public void simplifyPairing() {
        long scanTime = System.currentTimeMillis() - scanStartTime;
        if (scanTime >= DURATION_NEED_SIMPLIFY_PAIRING) {
            if (deviceAdapter != null && !deviceAdapter.isEmpty()) {
                if (scanState.ordinal() < FossilDevicePairingStrategy.ScanState.SCANNING.ordinal()) {
                    scanState = FossilDevicePairingStrategy.ScanState.SCANNING;
                    showCurrentState();
                }
            }
        }
    }

    public FossilDevicePairingStrategy.ScanState getScanState() {
        return scanState;
    }

    public void initViews() {
        bindScanViews();
        bindInitViews();
        bindScanningViews();
        bindPairingViews();
        bindConnectedViews();
        bindGetStartedViews();
    }

    public void bindConnectedViews() {
        connectedDescription =
                (TextView) findViewById(R.id.tv_description_in_connected_state);
        connectedDeviceName =
                (TextView) findViewById(R.id.tv_device_name_in_connected_state);
    }

    public void bindGetStartedViews() {
        getStartedTitle = (TextView) findViewById(R.id.tv_title_in_get_started_state);
        TextView getStartedDescription =
                (TextView) findViewById(R.id.tv_description_in_get_started_state);
        getStartedImage = (ImageView) findViewById(R.id.iv_device_image_in_get_started_state);
        getStartedButton = (Button) findViewById(R.id.bt_get_started_in_get_started_state);
    }

    public void bindInitViews() {
        cancelInitButton = (Button) findViewById(R.id.bt_cancel_in_init_state);
    }

    public void bindPairingViews() {
        cancelPairingButton = (Button) findViewById(R.id.bt_cancel_in_pairing_state);
        pairingDeviceImage = (ImageView) findViewById(R.id.iv_device_image_in_pairing_state);
        pairingDeviceName = (TextView) findViewById(R.id.tv_device_name_in_pairing_state);
    }

    public void bindScanViews() {
        initStateView = findViewById(R.id.v_scan_device_init_state);
        scanningStateView = findViewById(R.id.v_scan_device_scanning_state);
        pairingStateView = findViewById(R.id.v_scan_device_pairing_state);
        connectedStateView = findViewById(R.id.v_scan_device_connected_state);
        getStartedStateView = findViewById(R.id.v_scan_device_get_started_state);
    }

    public void bindScanningViews() {
        cancelScanningButton = (Button) findViewById(R.id.bt_cancel_in_scanning_state);
        skipButton = (Button) findViewById(R.id.bt_skip_in_scanning_state);
        deviceListView = (ListView) findViewById(R.id.lv_device_list);
    }

    public void hideAllStates() {
        initStateView.setVisibility(View.GONE);
        scanningStateView.setVisibility(View.GONE);
        pairingStateView.setVisibility(View.GONE);
        connectedStateView.setVisibility(View.GONE);
        getStartedStateView.setVisibility(View.GONE);
    }

    public void readIntentExtras(Intent intent) {
        // Kept in a static field, so the last opened instance decides this value for all
        // instances.
        isFromSignUp = intent.getBooleanExtra("KEY_IS_FROM_SIGN_UP", false);
        isWatchSelected = intent.getBooleanExtra("keyiswatchselected", true);
    }

    public void resetOwnershipBox() {
        OwnershipDeviceBox.getInstance().reset();
    }

    public void setupDeviceList() {
        deviceAdapter = new DeviceScanningAdapter(scannedDevices);
        deviceListView.setAdapter(deviceAdapter);
    }

    public void setupListeners() {
        setCancelInitListener();
        setScanningListeners();
        setCancelPairingListener();
        setGetStartedListener();
    }

    public void setGetStartedListener() {
        getStartedButton.setOnClickListener(this);
    }

    public void setCancelInitListener() {
        cancelInitButton.setOnClickListener(this);
    }

    public void setCancelPairingListener() {
        cancelPairingButton.setOnClickListener(this);
    }

    public void setScanningListeners() {
        cancelScanningButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        deviceListView.setOnItemClickListener(this);
    }

    public void showInitState() {
        hideAllStates();
        initStateView.setVisibility(View.VISIBLE);
    }

    public void showScanningState() {
        hideAllStates();
        scanningStateView.setVisibility(View.VISIBLE);

        // The skip button is shown only when the screen was opened from sign-up.
        if (!isFromSignUp) {
            skipButton.setVisibility(View.GONE);
        }
    }

    public void startScan() {
        try {
            PortfolioApp.getInstance().startLogSession(CommunicateMode.LINK, "");
            scanState = FossilDevicePairingStrategy.ScanState.INIT;
            showCurrentState();
            // Only the first start records the start time and clears the rssi history. Later calls
            // keep the original time, so the five-second simplify window is measured from the
            // first scan.
            if (scanStartTime <= 0) {
                scanStartTime = System.currentTimeMillis();
                simplifyHandler.postDelayed(simplifyPairingRunnable, DURATION_NEED_SIMPLIFY_PAIRING);
                rssiHistoryMap.clear();
            } else {
                // handle case which scan activity is recreated in the middle of scanning
                final long runnableTime = System.currentTimeMillis() - scanStartTime;
                // Once more than five seconds have passed, the state switch is applied at once
                // instead of being posted.
                if (runnableTime > DURATION_NEED_SIMPLIFY_PAIRING) {
                    // if it takes more than predefined time then call the runnable immediately
                    simplifyPairing();
                } else {
                    simplifyHandler.postDelayed(simplifyPairingRunnable, runnableTime);
                }
            }
            buttonConnectivity.deviceStartScan();
            // The 30-second timeout is posted on every start. stopScan removes it, together with
            // the simplify runnable.
            timeoutHandler.postDelayed(scanTimeoutRunnable, SCAN_TIMEOUT_IN_MILLIS);
        } catch (Exception e) {
            stopScan();
            scanState = FossilDevicePairingStrategy.ScanState.ERROR;
            showCurrentState();
        }
    }

    public void stopScan() {
        try {
            buttonConnectivity.deviceStopScan();
            simplifyHandler.removeCallbacks(simplifyPairingRunnable);
            timeoutHandler.removeCallbacks(scanTimeoutRunnable);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".stopScan - e=" + e);
        }
    }

    public void showCurrentState() {
        // Each state is shown only when it changes, so calling this again with the same state does
        // not rebuild the views. previousScanState is updated only after the switch has run.
        if (previousScanState == scanState) {
            return;
        }

        switch (scanState) {
            case INIT:
                showInitState();
                break;
            case SCANNING:
                showScanningState();
                break;
            case PAIRING:
                showPairingState();
                break;
            case CONNECTED:
                showConnectedState();
                break;
            case ERROR:
                showErrorState();
                break;
            case GET_STARTED:
                showGetStartedState();
                break;
        }

        previousScanState = scanState;
    }

    public void showConnectedState() {
        hideAllStates();
        connectedStateView.setVisibility(View.VISIBLE);

        // The display name comes first; when it is empty, the name reported by the device is used.
        String serial = DeviceHelper.getDeviceName(pairingStrategy.getSelectedSerial());
        if (!TextUtils.isEmpty(serial)) {
            connectedDeviceName.setText(serial);
        } else {
            connectedDeviceName.setText(pairingStrategy.getShineDevice().getName());
        }
        // Resets the stored last successful sync time to -1 once a device is connected.
        SharedPreferencesHelper.getInstance().putLong("lastSyncTimeSuccess", -1L);
    }

    public void showErrorState() {
        MFLogger.e(TAG, "unlinkDeviceAndShowErrorView");
        ErrorOnboardingActivity.startErrorActivity(
                this, ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT, 10001);
    }

    public void showGetStartedState() {
        hideAllStates();
        getStartedStateView.setVisibility(View.VISIBLE);
        // RMM devices get the tracker title; every other family gets the watch title.
        switch (DeviceIdentityUtils.getDeviceFamily(pairingStrategy.getSelectedSerial())) {
            case DEVICE_FAMILY_RMM:
                getStartedTitle.setText(
                        ResourceHelper.getString(
                                this, R.string.successfully_paired_tracker));
                break;
            default:
                getStartedTitle.setText(
                        ResourceHelper.getString(
                                this, R.string.successfully_paired_watch));
                break;
        }
        // A required firmware update takes priority over the calibrate and get-started labels.
        if (pairingStrategy.isFirmwareOutdated()) {
            // Get Started Button
            getStartedButton.setText(
                    ResourceHelper.getString(this, R.string.pairing_complete_update_firmware));
        } else {
            MFLogger.d(TAG, "Device have latest firmware. Go ahead");
            if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(pairingStrategy.getSelectedSerial())) {
                getStartedButton.setText(
                        ResourceHelper.getString(
                                this, R.string.calibrate_your_device));
            } else {
                getStartedButton.setText(
                        ResourceHelper.getString(this, R.string.get_started));
            }
        }

        String serial = pairingStrategy.getSelectedSerial();
        ImageLoader.getInstance()
                .loadDeviceImage(
                        getStartedImage,
                        DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.LARGE),
                        DeviceHelper.getDefaultDeviceImage(serial),
                        Constants.DeviceType.TYPE_LARGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both error screens are started with request code 10001, so returning from either one
        // cleans up the pairing and leaves this screen.
        if (requestCode == 10001) {
            if (pairingStrategy != null) {
                pairingStrategy.unlinkSelectedDevice();
            }
            onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel_in_init_state:
            case R.id.bt_cancel_in_scanning_state:
                // Set before leaving so that connect failures arriving late are ignored.
                isCancelled = true;
                logLinkEvent();
                onBackPressed();
                break;
            case R.id.bt_cancel_in_pairing_state:
                isCancelled = true;
                pairingStrategy.interruptPairing();
                onBackPressed();
                break;
            case R.id.bt_get_started_in_get_started_state:
                setResult(RESULT_OK);
                pairingStrategy.prepareUi();
                break;
            case R.id.bt_skip_in_scanning_state:
                // Only sign-up moves on to the next onboarding step. Elsewhere, skip stops the
                // scan and goes back.
                if (isFromSignUp) {
                    OnboardingNavigator.start((Context) this);
                } else {
                    stopScan();
                    onBackPressed();
                }
                break;
        }
    }

    @OtaEventHandler
    public void onConnectDeviceFailEvent(
            ConnectDeviceFailEvent it) {

        // Connect failures are ignored once the user has cancelled, so cancelling never leads on
        // to the failure handling.
        if (pairingStrategy != null && !isCancelled) {
            pairingStrategy.onLinkFailed(it.getFailureInfo());
        }
    }

    @OtaEventHandler
    public void onConnectedDeviceEvent(
            ConnectedDeviceEvent it) {

        if (pairingStrategy != null) {
            pairingStrategy.checkDeviceProfile(it.getConnectionInfo());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras(getIntent());
        // The ownership box is reset before any scan, so results from an earlier screen are not
        // reused.
        resetOwnershipBox();

        setContentView(R.layout.scan_device_activity);

        initViews();
        setupListeners();
        // The adapter wraps scannedDevices itself, so the sorting and rssi updates in
        // addScannedDevice show up after notifyDataSetChanged.
        setupDeviceList();
    }

    @Override
    public void onDestroy() {
        ImageLoader.getInstance().cancelAll();

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ShineDevice item = (ShineDevice) deviceAdapter.getItem(position);
        switch (DeviceIdentityUtils.getDeviceFamily(item.getSerial())) {
            case DEVICE_FAMILY_SAM_SLIM:
            case DEVICE_FAMILY_SAM_MINI:
                MFLogger.d(TAG, "Inside : " + TAG + ".onItemClick - creating SlimDevicePairingStrategy");
                pairingStrategy = new SlimDevicePairingStrategy(this);
                break;
            case DEVICE_FAMILY_RMM:
            case DEVICE_FAMILY_Q_MOTION:
                MFLogger.d(
                        TAG, "Inside : " + TAG + ".onItemClick - creating TrackerDevicePairingStrategy");
                pairingStrategy = new DeviceInfoUploadPairingStrategy(this);
                break;
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SE0:
                MFLogger.d(TAG, "Inside : " + TAG + ".onItemClick - creating SamDevicePairingStrategy");
                pairingStrategy = new SamDevicePairingStrategy(this);
                break;
        }

        pairingStrategy.startPairing2(item);
    }

    @OtaEventHandler
    public void onEvlariaDeviceFound(
            EvlariaDeviceFoundEvent it) {
        // Found-device events are handed to the UI thread because the list and its adapter are
        // changed on that thread.
        runOnUiThread(
                new Runnable() {

                    @Override
                    public void run() {
                        addScannedDevice(it.getDevice());
                    }
                });
    }

    @Override
    public void onPause() {
        // Pausing stops the scan and its pending runnables. Scanning is started again from
        // onServiceBound, and only while the state is still before SCANNING.
        stopScan();
        PortfolioApp.unregisterEventListener(firmwareListener);
        PortfolioApp.unregisterEventListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceEventReceiver);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PortfolioApp.registerEventListener(firmwareListener);
        PortfolioApp.registerEventListener(this);
        IntentFilter deviceEventFilter = new IntentFilter(getPackageName() + ButtonService.ACTION_DEVICE_FOUND);
        deviceEventFilter.addAction(getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE);
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceEventReceiver, deviceEventFilter);
        applyBrandStatusBarColor(
                getResources().getColor(R.color.status_color_activity_scan_device));
        MFLogger.d(TAG, "Inside " + TAG + ".onResume - scanState=" + scanState);
        // Cleared so that devices seen again after a resume are sent for ownership checking once
        // more.
        reportedSerials.clear();
        if (pairingStrategy != null) {
            pairingStrategy.resumePairing();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkBluetoothState();
    }

    public void showPairingState() {
        hideAllStates();
        pairingStateView.setVisibility(View.VISIBLE);

        String serial = DeviceHelper.getDeviceName(pairingStrategy.getSelectedSerial());
        if (!TextUtils.isEmpty(serial)) {
            pairingDeviceName.setText(serial);
        } else {
            pairingDeviceName.setText(pairingStrategy.getShineDevice().getName());
        }

        serial = pairingStrategy.getSelectedSerial();
        ImageLoader.getInstance()
                .loadDeviceImage(
                        pairingDeviceImage,
                        DeviceHelper.getDeviceImageUrl(serial, DeviceHelper.ImageStyle.LARGE),
                        DeviceHelper.getDefaultDeviceImage(serial),
                        Constants.DeviceType.TYPE_LARGE);
    }

    @Override
    public void onButtonServiceBound() {
        super.onButtonServiceBound();

        if (buttonServiceBound) {
            // Starts scanning only when the service is bound and no later state has been reached,
            // so rebinding during pairing does not restart the scan.
            if (scanState.ordinal() < FossilDevicePairingStrategy.ScanState.SCANNING.ordinal()) {
                startScan();
            }
        }
    }

    /**
     * Opens ScanActivity and passes only the sign-up flag, so the watch selection falls back to
     * its default of true.
     */
    public static void launchScanActivity(Context caller, boolean isFromSignUp) {
        Intent intent = new Intent(caller, ScanActivity.class);
        intent.putExtra("KEY_IS_FROM_SIGN_UP", isFromSignUp);
        caller.startActivity(intent);
    }

    /**
     * Returns Integer.MIN_VALUE when the serial has no record, and callers treat that as "no
     * average". Samples equal to -999999 are left out of both the sum and the count. A sample of 0
     * ends the loop and sets the sum to 0. Example: samples -60, -70 and -999999 give a sum of
     * -130 over a count of 2, so the result is -65.
     */
    public static int getAverageRssi(String deviceSerial) {
        int rssi = Integer.MIN_VALUE;
        int invalidValueCount = 0;
        // calculating average rssi
        if (rssiHistoryMap.containsKey(deviceSerial)) {
            List<Integer> rssiHistory = rssiHistoryMap.get(deviceSerial);
            double averageRssi = 0.0;
            for (Integer rssiOfDevice : rssiHistory) {
                if (rssiOfDevice == 0) {
                    averageRssi = 0;
                    break;
                }
                if (rssiOfDevice != -999999) {
                    averageRssi += rssiOfDevice;
                } else {
                    invalidValueCount++;
                }
            }
            // The count is clamped to 1 so that an empty list, or one holding only -999999
            // samples, divides by 1 and returns 0 instead of dividing by zero.
            int size = rssiHistory.size() - invalidValueCount;
            if (size <= 0) {
                size = 1;
            }
            averageRssi = averageRssi / (double) size;
            // The cast truncates toward zero, so an average of -65.5 becomes -65.
            rssi = (int) averageRssi;
        }
        return rssi;
    }

    public void setScanState(FossilDevicePairingStrategy.ScanState scanState) {
        this.scanState = scanState;
        showCurrentState();
    }

    public void addScannedDevice(ShineDevice foundDevice) {
        MFLogger.d(TAG, "addDeviceToScanningDeviceList");
        simplifyPairing();
        if (shouldSkipDevice(foundDevice)) {
            return;
        }
        // Serials are upper-cased here and compared case-insensitively below, so the same device
        // reported in different letter case counts as one entry.
        final String foundDeviceSerial = foundDevice.getSerial().toUpperCase();
        MFLogger.d(
                TAG, "Found device " + foundDeviceSerial + " with rssi " + foundDevice.getRssi());
        boolean foundDeviceInScannedList = false;
        int scannedDeviceCount = scannedDevices.size();
        for (int scannedDeviceIndex = 0;
             scannedDeviceIndex < scannedDeviceCount;
             scannedDeviceIndex++) {
            ShineDevice scannedDevice = scannedDevices.get(scannedDeviceIndex);
            String deviceSerial = scannedDevice.getSerial();
            // The device's latest rssi is the fallback when no average can be computed yet.
            int rssi = foundDevice.getRssi(); // Default get last scan rssi
            if (deviceSerial.equalsIgnoreCase(foundDeviceSerial)) {
                // Add device rssi to history
                addRssiSample(deviceSerial, rssi);

                // Calculate new rssi :
                int averageRssi = getAverageRssi(deviceSerial);
                if (averageRssi == Integer.MIN_VALUE) {
                    scannedDevice.setRssi(rssi);
                } else {
                    scannedDevice.setRssi(averageRssi);
                }
                foundDeviceInScannedList = true;
                break;
            }
        }
        // sort by rssi
        Collections.sort(
                scannedDevices,
                new Comparator<ShineDevice>() {
                    @Override
                    public int compare(ShineDevice device1, ShineDevice device2) {
                        if (device1 == null || device2 == null) {
                            return 0;
                        }
                        return Integer.compare(device1.getRssi(), device2.getRssi());
                    }
                });
        // refresh adapter
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
        // A serial already reported in this resume cycle gets no new ownership request. onResume
        // clears this list, so each resume checks ownership again.
        for (String serial : reportedSerials) {
            if (serial.equalsIgnoreCase(foundDeviceSerial)) {
                return;
            }
        }
        // Continue for ownership checking :
        for (String deviceSerial : pendingSerials) {
            if (deviceSerial.equalsIgnoreCase(foundDeviceSerial)) {
                foundDeviceInScannedList = true;
                break;
            }
        }
        // Reached only for a serial that is neither in the scanned list nor pending. It is marked
        // both pending and reported before the request goes out.
        if (!foundDeviceInScannedList) {
            String firebaseAuthUserId = MFProfile.getInstance().getCurrentUser().getUserId();
            pendingSerials.add(foundDeviceSerial);
            reportedSerials.add(foundDeviceSerial);
            checkDeviceOwnership(foundDevice, firebaseAuthUserId);
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Skips serials that are unsupported, already in the user's devices, of the wrong kind for the
     * selection (watch or tracker), or not allowed. Evaluation stops at the first reason that
     * matches.
     */
    public boolean shouldSkipDevice(ShineDevice foundDevice) {
        String foundDeviceSerial = foundDevice.getSerial().toUpperCase();

        // isWatchSelected defaults to true when the extra is missing, so without it only hybrid
        // watches pass.
        boolean isScanningWatch =
                isWatchSelected
                        ? FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(foundDeviceSerial)
                        : FossilDeviceSerialPatternUtil.isTrackerDevice(foundDeviceSerial);

        return !DeviceHelper.getInstance().isSupportedDevice(foundDeviceSerial)
                || isAlreadyInDevicesList(foundDevice)
                || !isScanningWatch
                || !DeviceHelper.getInstance().isAllowedDevice(foundDeviceSerial);
    }

    /**
     * Any error while reading the saved serials counts as "not in list", so the device is not
     * skipped for this reason.
     */
    public boolean isAlreadyInDevicesList(ShineDevice device) {
        try {
            for (String serial : DeviceHelper.getInstance().getDeviceSerials()) {
                if (serial.equalsIgnoreCase(device.getSerial())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG + ".inDevicesListAlready - e=" + e);
            return false;
        }
    }

    public void checkDeviceOwnership(ShineDevice device, String userId) {
        if (device != null) {
            MFLogger.d(
                    TAG,
                    "Inside "
                            + TAG
                            + ".deviceCheckOwnership - serial="
                            + device.getSerial()
                            + ", userId="
                            + userId);
            GetWatchRequest request =
                    new GetWatchRequest(PortfolioApp.getInstance(), device.getSerial());
            MFNetwork.getInstance(PortfolioApp.getInstance())
                    .execute(
                            request,
                            new OwnershipCheckCallback(
                                    new WeakReference<>(this), userId, pendingSerials, device, deviceAdapter));
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + ".deviceCheckOwnership - serial=null, userId=" + userId);
    }

    public void connectLinkProfile(String firebaseAuthToken, String userId, boolean nativeAppOnTop)
            throws RemoteException {
        buttonConnectivity.deviceConnectLinkProfile(firebaseAuthToken, userId, nativeAppOnTop);
    }

    /**
     * Keeps at most five samples per serial, dropping the oldest first. The first call for a
     * serial only creates its empty record; the rssi passed on that call is not stored.
     */
    public static void addRssiSample(String deviceSerial, int rssi) {
        if (rssiHistoryMap.containsKey(deviceSerial)) {
            List<Integer> rssiList = rssiHistoryMap.get(deviceSerial);
            if (rssiList.size() < 5) {
                rssiList.add(rssi);
            } else {
                rssiList.remove(0);
                rssiList.add(rssi);
            }
        } else {
            // Add new record for checking map
            rssiHistoryMap.put(deviceSerial, new LinkedList<Integer>());
        }
    }

    public static void recordRssi(String deviceSerial, int rssi) {
        addRssiSample(deviceSerial, rssi);
    }

    public static String getTag() {
        return TAG;
    }
}
